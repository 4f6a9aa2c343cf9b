/*
 * Binds the register form: a submit Button, four EditTexts and a SendCodeView under a LinearLayout
 * root. inflate inflates LayoutIds.registerForm without attaching, adds it to parent when
 * attachToParent is true, then calls bind. bind checks the six IDs one by one and throws
 * NullPointerException with the resource name of the first one that has no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;
import app.ids.WidgetIds;

import com.qualeza.fast.module_res.widget.SendCodeView;

public final class RegisterFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the EditText found under WidgetIds.codeInput.
   */
  public final EditText mEditCode;

  /**
   * Holds the EditText found under WidgetIds.nameInput.
   */
  public final EditText mEditPwdNew;

  /**
   * Holds the EditText found under WidgetIds.registerPasswordInput.
   */
  public final EditText mEditPwdRepeat;

  /**
   * Holds the EditText found under WidgetIds.phoneInput.
   */
  public final EditText mEditPhone;

  public final SendCodeView sendCodeView;

  /**
   * Holds the Button found under WidgetIds.submitButton.
   */
  public final Button mBtnCommit;

  /**
   * Parameters run submit button, phone, code, name, password, then the SendCodeView, which
   * differs from the field order.
   */
  public RegisterFormBinding(LinearLayout rootView, Button submitButton,
      EditText phoneInput, EditText codeInput, EditText nameInput, EditText passwordInput,
      SendCodeView sendCodeView) {
    this.rootView = rootView;
    this.mEditCode = codeInput;
    this.mEditPwdNew = nameInput;
    this.mEditPwdRepeat = passwordInput;
    this.mEditPhone = phoneInput;
    this.sendCodeView = sendCodeView;
    this.mBtnCommit = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RegisterFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegisterFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.registerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterFormBinding bind(View rootView) {
    int id;
    missingId: {
      // WidgetIds.submitButton, phoneInput, codeInput and sendCodeView are also used by
      // SendCodeLayoutBinding, so these layouts share those IDs.
      id = WidgetIds.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = WidgetIds.phoneInput;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = WidgetIds.codeInput;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = WidgetIds.nameInput;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = WidgetIds.registerPasswordInput;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = WidgetIds.sendCodeView;
      SendCodeView sendCodeView = rootView.findViewById(id);
      if (sendCodeView == null) {
        break missingId;
      }

      return new RegisterFormBinding((LinearLayout) rootView, submitButton, phoneInput, codeInput,
          nameInput, passwordInput, sendCodeView);
    }
    // id holds whichever lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

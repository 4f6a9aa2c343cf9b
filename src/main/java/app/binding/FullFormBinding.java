/*
 * Binds the full form layout, resolving nine required children under a LinearLayout root: a submit
 * Button, a CheckBox, three EditTexts, three ImageButtons and a SendCodeView. inflate inflates
 * LayoutIds.fullForm detached, adds it to parent only when asked, then hands it to bind. bind
 * checks each ID in turn and stops at the first one with no view, throwing NullPointerException
 * that names that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;
import app.ids.WidgetIds;

import com.qualeza.fast.module_res.widget.SendCodeView;

public final class FullFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox mCheckBox;

  /**
   * Holds the ImageButton found under WidgetIds.backButton.
   */
  public final ImageButton wechat;

  /**
   * Holds the ImageButton found under WidgetIds.clearButton.
   */
  public final ImageButton qq;

  /**
   * Holds the EditText found under WidgetIds.codeInput.
   */
  public final EditText mEditCode;

  public final EditText mEditPassword;

  public final EditText mEditPhone;

  public final SendCodeView mSendCodeView;

  /**
   * Holds the ImageButton found under WidgetIds.showButton.
   */
  public final ImageButton weibo;

  /**
   * Holds the Button found under WidgetIds.fullSubmitButton.
   */
  public final Button mBtnNext;

  /**
   * The submit button is the first view parameter, and the phone, password and code inputs follow
   * in that order, unlike the field layout.
   */
  public FullFormBinding(LinearLayout rootView, Button submitButton,
      CheckBox agreeCheckBox, EditText phoneInput,
      EditText passwordInput, EditText codeInput,
      ImageButton backButton, ImageButton clearButton,
      ImageButton showButton, SendCodeView sendCodeView) {
    this.rootView = rootView;
    this.mCheckBox = agreeCheckBox;
    this.wechat = backButton;
    this.qq = clearButton;
    this.mEditCode = codeInput;
    this.mEditPassword = passwordInput;
    this.mEditPhone = phoneInput;
    this.mSendCodeView = sendCodeView;
    this.weibo = showButton;
    this.mBtnNext = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FullFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FullFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fullForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FullFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = WidgetIds.fullSubmitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // agreeCheckBox and passwordInput are also looked up by ExtraFormBinding, and phoneInput,
      // codeInput and sendCodeView by RegisterFormBinding, so renaming one of these IDs affects
      // those bindings too.
      id = WidgetIds.agreeCheckBox;
      CheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = WidgetIds.phoneInput;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = WidgetIds.passwordInput;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = WidgetIds.codeInput;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = WidgetIds.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = WidgetIds.clearButton;
      ImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = WidgetIds.showButton;
      ImageButton showButton = rootView.findViewById(id);
      if (showButton == null) {
        break missingId;
      }

      id = WidgetIds.sendCodeView;
      SendCodeView sendCodeView = rootView.findViewById(id);
      if (sendCodeView == null) {
        break missingId;
      }

      return new FullFormBinding((LinearLayout) rootView, submitButton, agreeCheckBox, phoneInput,
          passwordInput, codeInput, backButton, clearButton, showButton, sendCodeView);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the send-code layout: a MaterialButton, two EditTexts and a SendCodeView under a
 * LinearLayout root. inflate inflates LayoutIds.sendCodeLayout detached, optionally adds it to
 * parent, then bind resolves the four children in order. A missing child ends binding with
 * NullPointerException naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;
import app.ids.WidgetIds;

import com.qualeza.fast.module_res.widget.SendCodeView;
import com.google.android.material.button.MaterialButton;

public final class SendCodeLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the MaterialButton found under WidgetIds.submitButton.
   */
  public final MaterialButton button;

  /**
   * Holds the EditText found under WidgetIds.phoneInput.
   */
  public final EditText mEditPhone;

  /**
   * Holds the EditText found under WidgetIds.codeInput.
   */
  public final EditText mEditCode;

  public final SendCodeView sendCodeView;

  public SendCodeLayoutBinding(LinearLayout rootView, MaterialButton button,
      EditText phoneInput, EditText codeInput,
      SendCodeView sendCodeView) {
    this.rootView = rootView;
    this.button = button;
    this.mEditPhone = phoneInput;
    this.mEditCode = codeInput;
    this.sendCodeView = sendCodeView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SendCodeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SendCodeLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.sendCodeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SendCodeLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = WidgetIds.submitButton;
      // findViewById is generic, so a view of another type under this ID fails here with
      // ClassCastException rather than with the missing-view error.
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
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

      id = WidgetIds.sendCodeView;
      SendCodeView sendCodeView = rootView.findViewById(id);
      if (sendCodeView == null) {
        break missingId;
      }

      return new SendCodeLayoutBinding((LinearLayout) rootView, button, phoneInput, codeInput,
          sendCodeView);
    }
    // The message names the resource, not the number, which makes the absent view easy to find in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the extra form layout: eight required children (one Button, one CheckBox, two EditTexts,
 * three ImageButtons and one TextView) under a LinearLayout root. inflate builds
 * LayoutIds.extraForm detached, optionally adds it to parent, then bind resolves the children in a
 * fixed order and throws NullPointerException with the resource name of the first missing ID. The
 * root passed to bind must be a LinearLayout or the cast fails.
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
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;
import app.ids.WidgetIds;

public final class ExtraFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CheckBox mCheckBox;

  public final ImageButton backButton;

  /**
   * Holds the ImageButton found under WidgetIds.clearButton.
   */
  public final ImageButton mImageQQ;

  /**
   * Holds the EditText found under WidgetIds.extraCodeInput.
   */
  public final EditText mEditAccount;

  /**
   * Holds the EditText found under WidgetIds.passwordInput, passed in as phoneInput.
   */
  public final EditText mEditPassword;

  public final ImageButton showButton;

  /**
   * Holds the Button found under WidgetIds.extraSubmitButton.
   */
  public final Button mBtnLogin;

  public final TextView titleView;

  /**
   * Parameter order differs from field order: the submit button comes right after the root, so
   * direct callers must follow this signature rather than the field list.
   */
  public ExtraFormBinding(LinearLayout rootView, Button submitButton,
      CheckBox agreeCheckBox, EditText codeInput,
      EditText phoneInput, ImageButton backButton,
      ImageButton clearButton, ImageButton showButton,
      TextView titleView) {
    this.rootView = rootView;
    this.mCheckBox = agreeCheckBox;
    this.backButton = backButton;
    this.mImageQQ = clearButton;
    this.mEditAccount = codeInput;
    this.mEditPassword = phoneInput;
    this.showButton = showButton;
    this.mBtnLogin = submitButton;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExtraFormBinding inflate(LayoutInflater inflater) {
    // Builds a root with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  public static ExtraFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.extraForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExtraFormBinding bind(View rootView) {
    int id;
    missingId: {
      // Each step stores id before its lookup, so the failure path below reports exactly the view
      // that was not found.
      id = WidgetIds.extraSubmitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = WidgetIds.agreeCheckBox;
      CheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = WidgetIds.extraCodeInput;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = WidgetIds.passwordInput;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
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

      id = WidgetIds.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ExtraFormBinding((LinearLayout) rootView, submitButton, agreeCheckBox, codeInput,
          phoneInput, backButton, clearButton, showButton, titleView);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

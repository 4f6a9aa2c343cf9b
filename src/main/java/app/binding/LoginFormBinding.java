/*
 * Binds the login form: three EditTexts and one nested LinearLayout under a LinearLayout root.
 * inflate inflates LayoutIds.loginForm detached, optionally attaches it, and always delegates to
 * bind. bind resolves the four children in order and throws NullPointerException naming the first
 * ID without a view, so every field of a returned binding is non-null.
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

public final class LoginFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the EditText found under WidgetIds.loginCodeInput.
   */
  public final EditText mEditOld;

  /**
   * Holds the LinearLayout found under WidgetIds.extraLayout.
   */
  public final LinearLayout mOldContainer;

  /**
   * Holds the EditText found under WidgetIds.loginPasswordInput.
   */
  public final EditText mEditNew;

  /**
   * Holds the EditText found under WidgetIds.loginPhoneInput.
   */
  public final EditText mEditConfirm;

  /**
   * The nested container comes last among the parameters although its field is declared second.
   */
  public LoginFormBinding(LinearLayout rootView, EditText codeInput,
      EditText passwordInput, EditText phoneInput,
      LinearLayout extraLayout) {
    this.rootView = rootView;
    this.mEditOld = codeInput;
    this.mOldContainer = extraLayout;
    this.mEditNew = passwordInput;
    this.mEditConfirm = phoneInput;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LoginFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.loginForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoginFormBinding bind(View rootView) {
    int id;
    missingId: {
      id = WidgetIds.loginCodeInput;
      EditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = WidgetIds.loginPasswordInput;
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = WidgetIds.loginPhoneInput;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = WidgetIds.extraLayout;
      // The container is required like the inputs, so a layout without it fails binding in the
      // same way.
      LinearLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      return new LoginFormBinding((LinearLayout) rootView, codeInput, passwordInput, phoneInput,
          extraLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

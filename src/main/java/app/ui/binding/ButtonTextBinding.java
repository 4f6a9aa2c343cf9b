/*
 * Binds an ImageButton and a TextView inside a LinearLayout root, which is either inflated from
 * LayoutIds.layoutButtonText or handed to bind directly. bind finds both children by id and
 * returns the binding only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class ButtonTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView mTextContent;

  public ButtonTextBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionButton,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    // The TextView found under ViewIds.labelTextId is kept as mTextContent.
    this.mTextContent = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutButtonText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code below, with
    // id still holding the value that failed.
    missingId: {
      id = ViewIds.actionButtonId;
      ImageButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.labelTextId;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      return new ButtonTextBinding((LinearLayout) rootView, actionButton, labelText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

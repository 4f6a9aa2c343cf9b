/*
 * Wraps the button layout and exposes its root LinearLayout plus two required children. inflate
 * always finishes by calling bind, which looks up each child by ID in a fixed order and throws
 * NullPointerException naming the first absent ID, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ids.LayoutIds;
import app.ids.WidgetIds;

import com.google.android.material.button.MaterialButton;

public final class ButtonLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Holds the MaterialButton found under WidgetIds.button.
   */
  public final MaterialButton next;

  /**
   * Holds the TextView found under WidgetIds.textView.
   */
  public final TextView mTextNotice;

  public ButtonLayoutBinding(LinearLayout rootView, MaterialButton button,
      TextView textView) {
    this.rootView = rootView;
    this.next = button;
    this.mTextNotice = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ButtonLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to the addView below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutIds.buttonLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonLayoutBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing ID for the error message.
    missingId: {
      id = WidgetIds.button;
      MaterialButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = WidgetIds.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new ButtonLayoutBinding((LinearLayout) rootView, button, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

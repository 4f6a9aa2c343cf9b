/*
 * Binds the children of a LinearLayout-rooted layout to typed fields: a MaterialButton, an
 * ImageButton, a RecyclerView and a TextView. Both inflate overloads inflate
 * LayoutIds.layoutButtonList and pass the root to bind. bind looks each child up by id and builds
 * the object only if all four exist; otherwise it throws, naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class ButtonListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton mBtnQuota;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView mTextActive;

  /**
   * Each argument is stored once: primaryButton goes to mBtnQuota and statusText goes to
   * mTextActive. bind passes its four lookups positionally in this order.
   */
  public ButtonListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull ImageButton iconButton,
      @NonNull RecyclerView itemList, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.mBtnQuota = primaryButton;
    this.iconButton = iconButton;
    this.itemList = itemList;
    this.mTextActive = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params for that container, while
    // attaching is left to the addView below. If attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(LayoutIds.layoutButtonList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.primaryButtonId;
      MaterialButton primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.actionButtonId;
      ImageButton iconButton = rootView.findViewById(id);
      if (iconButton == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewId;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds.titleTextId;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type ends in
      // ClassCastException rather than the missing-view error.
      return new ButtonListBinding((LinearLayout) rootView, primaryButton, iconButton, itemList,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

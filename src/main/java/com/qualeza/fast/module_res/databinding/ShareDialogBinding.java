/*
 * View binding for the share panel layout. inflate builds the layout with no parent and wraps its
 * root, platform list and cancel text in final fields that callers read directly.
 */
package com.qualeza.fast.module_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeza.fast.R;

/**
 * Holds the platform list and the cancel text of the share panel.
 */
public final class ShareDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView cancelView;

  private ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView cancelView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false returns a detached view, so the caller
    // must add it to a dialog or container. The root must be a LinearLayout, or the cast throws.
    View root = inflater.inflate(R.layout.res_share_dialog, null, false);
    // findViewById results are not checked, so the layout must contain share_list and share_cancel
    // for the NonNull fields to hold.
    return new ShareDialogBinding((LinearLayout) root, root.findViewById(R.id.share_list),
        root.findViewById(R.id.share_cancel));
  }
}

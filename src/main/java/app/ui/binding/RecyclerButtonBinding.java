/*
 * Binds an ImageButton and a RecyclerView inside a LinearLayout root inflated from
 * LayoutIds.layoutRecyclerButton. bind resolves both children by id and returns the binding only
 * when both exist; otherwise it throws, naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class RecyclerButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the ImageButton found under ViewIds.returnButtonId, not backButtonId, which
   * MainPageBinding uses for mImgBtnChat.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView listView;

  public RecyclerButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutRecyclerButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.returnButtonId;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // Shares recyclerViewId with ButtonListBinding and FlowSearchBinding. If several views carry
      // that id, findViewById returns the first one it reaches, and the root itself counts.
      id = ViewIds.recyclerViewId;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new RecyclerButtonBinding((LinearLayout) rootView, backButton, listView);
    }
    // The name comes from the view's Resources, so the message shows the id's resource name. An id
    // those Resources cannot resolve raises NotFoundException at this line instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

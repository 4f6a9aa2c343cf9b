/*
 * Binds a layout whose FrameLayout root holds a RecyclerView: inflate builds it from
 * LayoutIds.frameListLayout and bind finds the list by ViewIds.recyclerViewId, throwing a
 * NullPointerException with its resource name when absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class FrameListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RecyclerView recyclerView;

  public FrameListBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
        return rootView;
  }

  public static FrameListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.frameListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameListBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast follows the successful lookup, so a non-FrameLayout root that holds the list
      // throws ClassCastException rather than the missing-view error.
      return new FrameListBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

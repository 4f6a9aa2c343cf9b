/*
 * Binds a layout with a LinearLayout root around one RecyclerView: inflate builds it from
 * LayoutIds.linearListLayout and bind finds the list by ViewIds.recyclerViewId, failing with a
 * NullPointerException that names the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class LinearListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public LinearListBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
        return rootView;
  }

  public static LinearListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LinearListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; the explicit addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.linearListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinearListBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new LinearListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

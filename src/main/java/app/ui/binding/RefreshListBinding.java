/*
 * Binds a layout with a LinearLayout root that holds both a RecyclerView and a SwipeRefreshLayout,
 * found by ViewIds ids rather than by casting the root as CategoryPageBinding and HomeBinding do.
 * inflate builds it from LayoutIds.refreshListLayout. bind looks up the list first, then the
 * refresh layout, and reports the first one missing with a NullPointerException naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public final class RefreshListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public RefreshListBinding(
          LinearLayout rootView,
          RecyclerView recyclerView,
          SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
  }

  @Override
  public LinearLayout getRoot() {
        return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends LayoutParams; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.refreshListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only here is swipeRefreshLayoutId read; the refresh layout may sit anywhere under the
      // root, and the first match is used.
      id = ViewIds.swipeRefreshLayoutId;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type surfaces as
      // ClassCastException.
      return new RefreshListBinding((LinearLayout) rootView, recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

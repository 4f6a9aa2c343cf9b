/*
 * Binds the category page layout: inflate builds the view tree from LayoutIds.categoryPageLayout
 * and passes its root to bind. bind finds seven children by ViewIds ids and packs them, plus the
 * root, into public final fields. The root must itself be a SwipeRefreshLayout and is stored
 * twice, as rootView and swipeRefresh. bind stops at the first missing child with a
 * NullPointerException naming its resource, so a binding returned by inflate or bind has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.qualeza.fast.module_res.widget.CategoryLayout;
import com.qualeza.fast.module_res.widget.FilterLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class CategoryPageBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CategoryLayout categoryLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final FilterLayout filterLayout;

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  /**
   * Stores the references without checks; the non-null guarantee holds only for instances made by
   * bind.
   */
  public CategoryPageBinding(
          SwipeRefreshLayout rootView,
          AppBarLayout appBarLayout,
          CategoryLayout categoryLayout,
          CoordinatorLayout coordinatorLayout,
          FilterLayout filterLayout,
          ImageView imageView,
          RecyclerView recyclerView,
          SwipeRefreshLayout refreshLayout,
          Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.categoryLayout = categoryLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.filterLayout = filterLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = refreshLayout;
        this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type; the object returned is the same one held in
   * swipeRefresh.
   */
  @Override
  public SwipeRefreshLayout getRoot() {
        return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from its XML layout_ attributes and
   * is not attached anywhere.
   */
  public static CategoryPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CategoryPageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams; the explicit addView
    // below does the attaching, and with attachToParent true a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(LayoutIds.categoryPageLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView throws NullPointerException at the first findViewById.
   */
  public static CategoryPageBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.appBarLayoutId;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.categoryLayoutId;
      CategoryLayout categoryLayout = rootView.findViewById(id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = ViewIds.coordinatorLayoutId;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = ViewIds.filterLayoutId;
      FilterLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.imageViewId;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.recyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs between the recycler and toolbar lookups, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException even when the toolbar is also missing.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = ViewIds.toolbarId;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new CategoryPageBinding((SwipeRefreshLayout) rootView, appBarLayout, categoryLayout,
          coordinatorLayout, filterLayout, imageView, recyclerView, refreshLayout, toolbar);
    }
    // getResourceName turns the failed id back into its package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id names no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

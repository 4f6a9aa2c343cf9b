/*
 * Gives callers typed references to the app bar, filter layout, image, list, two text views and
 * toolbar of the LayoutIds.listFilter layout, so nothing else has to look them up by id. Both
 * inflate overloads build the tree and pass its root to bind, which finds every child once and
 * hands them all to the constructor. bind can also be called on its own for a tree inflated
 * elsewhere. All fields are final and set once, so they keep pointing at the views found at bind
 * time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.qualeza.fast.module_res.widget.FilterLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ListFilterBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FilterLayout filterLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the view found under ViewIds.titleViewId; the constructor's titleView parameter feeds
   * this field despite the differing name.
   */
  @NonNull
  public final TextView mTextIntroduction;

  @NonNull
  public final TextView countView;

  @NonNull
  public final Toolbar toolbar;

  public ListFilterBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FilterLayout filterLayout, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull TextView countView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.filterLayout = filterLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.mTextIntroduction = titleView;
    this.countView = countView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent shape the root's layout params. Attaching is done by hand so
    // that bind always receives the layout root; when inflate attaches, it returns the parent
    // instead.
    View root = inflater.inflate(LayoutIds.listFilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFilterBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    // Lookups run in field order, so when several views are absent the error names the earliest.
    // For example, if both the filter layout and the toolbar are missing, id is
    // ViewIds.filterLayoutId when the break fires.
    missingId: {
      id = ViewIds.appBarLayoutId;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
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

      id = ViewIds.titleViewId;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.countViewId;
      TextView countView = rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = ViewIds.toolbarId;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
      // ClassCastException here, even after every child was found.
      return new ListFilterBinding((CoordinatorLayout) rootView, appBarLayout, filterLayout,
          imageView, recyclerView, titleView, countView, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

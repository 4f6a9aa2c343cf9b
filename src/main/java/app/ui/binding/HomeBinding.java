/*
 * Binds the home page layout: inflate builds it from LayoutIds.homeLayout and bind fetches eight
 * children by ViewIds ids, in field order, into public final fields. bind halts at the first
 * missing child with a NullPointerException that names its resource. The root must be a
 * SwipeRefreshLayout. The recyclerView field comes from nestedRecyclerViewId rather than the
 * recyclerViewId that the list bindings share.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.qualeza.fast.module_res.widget.IndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * Holds the home page views; the root is the SwipeRefreshLayout, exposed as mRefresh as well.
 */
public final class HomeBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final AppBarLayout appBarLayout;

  public final Banner banner;

  public final IndicatorView indicatorView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout mRefresh;

  public final TabLayout tabLayout;

  public final TextView textView;

  public final ViewFlipper viewFlipper;

  public final ViewPager mViewPager;

  /**
   * The parameters swipeRefresh and viewPager land in mRefresh and mViewPager; nothing is checked,
   * so only bind guarantees non-null fields.
   */
  public HomeBinding(
          SwipeRefreshLayout rootView,
          AppBarLayout appBarLayout,
          Banner banner,
          IndicatorView indicatorView,
          RecyclerView recyclerView,
          SwipeRefreshLayout swipeRefresh,
          TabLayout tabLayout,
          TextView textView,
          ViewFlipper viewFlipper,
          ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.indicatorView = indicatorView;
        this.recyclerView = recyclerView;
        this.mRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.textView = textView;
        this.viewFlipper = viewFlipper;
        this.mViewPager = viewPager;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
        return rootView;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.homeLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.appBarLayoutId;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.bannerId;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.indicatorViewId;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // A home layout that carries only recyclerViewId fails here, reporting nestedRecyclerViewId.
      id = ViewIds.nestedRecyclerViewId;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits after the fourth lookup, so a root of another type throws
      // ClassCastException before tabLayout, textView, viewFlipper or viewPager are checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = ViewIds.tabLayoutId;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.textViewId;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.viewFlipperId;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = ViewIds.viewPagerId;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same object, so rootView and mRefresh
      // are identical.
      return new HomeBinding((SwipeRefreshLayout) rootView, appBarLayout, banner, indicatorView,
          recyclerView, swipeRefresh, tabLayout, textView, viewFlipper, viewPager);
    }
    // The message uses the resource name of the last assigned id, the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

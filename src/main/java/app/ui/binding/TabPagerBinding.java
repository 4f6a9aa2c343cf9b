/*
 * Binds a layout with a LinearLayout root holding two MaterialButtons, a TabLayout and a
 * ViewPager: inflate builds it from LayoutIds.tabPagerLayout and bind finds them by ViewIds ids in
 * that order. The first missing view ends bind with a NullPointerException naming its resource.
 * The root is cast only after all four are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public TabPagerBinding(
          LinearLayout rootView,
          MaterialButton firstButton,
          MaterialButton secondButton,
          TabLayout tabLayout,
          ViewPager viewPager) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
        return rootView;
  }

  public static TabPagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached; addView below needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.tabPagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabPagerBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The typed assignment needs a MaterialButton; an ordinary Button under this id throws
      // ClassCastException rather than being reported as missing.
      id = ViewIds.firstButtonId;
      MaterialButton firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButtonId;
      MaterialButton secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.tabLayoutId;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // An androidx ViewPager is required; a ViewPager2 under this id fails the cast.
      id = ViewIds.viewPagerId;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a wrong root type is reported only after every child
      // lookup succeeds.
      return new TabPagerBinding((LinearLayout) rootView, firstButton, secondButton, tabLayout,
          viewPager);
    }
    // The name comes from the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

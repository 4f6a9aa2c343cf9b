/*
 * Binds the R.layout.activity_frame layout, a LinearLayout root with a BottomNavigationView and a
 * NoScrollViewPager, into two final fields. Either inflate overload builds the tree and calls
 * bind. bind looks up the navigation view before the pager and throws a NullPointerException
 * carrying the resource name of the first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;
import com.qualeza.fast.module_res.widget.NoScrollViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FrameActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView mNavigationView;

  @NonNull
  public final NoScrollViewPager mViewPager;

  public FrameActivityBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView mNavigationView, @NonNull NoScrollViewPager mViewPager) {
    this.rootView = rootView;
    this.mNavigationView = mNavigationView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies the root's layout params; the addView below is the only
    // place attaching happens.
    View root = inflater.inflate(R.layout.activity_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameActivityBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Checked first, so if both views are absent the message reports R.id.mNavigationView, not
      // the pager.
      id = R.id.mNavigationView;
      BottomNavigationView mNavigationView = rootView.findViewById(id);
      if (mNavigationView == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      NoScrollViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FrameActivityBinding((LinearLayout) rootView, mNavigationView, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

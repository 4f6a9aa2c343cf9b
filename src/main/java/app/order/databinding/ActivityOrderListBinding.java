/*
 * Binds the order list screen's layout, whose root is a LinearLayout holding a TabLayout and a
 * ViewPager. Both inflate methods end in bind. bind finds each child by id, fails on the first one
 * missing, and wraps the three views in one holder with final fields.
 */
package app.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.qualeza.fast.R;

/** 绑定 R.layout.order_activity_list */
public final class ActivityOrderListBinding implements ViewBinding {

    public final android.widget.LinearLayout root;

    public final com.google.android.material.tabs.TabLayout tabs;

    public final androidx.viewpager.widget.ViewPager vp;

    private ActivityOrderListBinding(android.widget.LinearLayout root, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager.widget.ViewPager vp) {
        this.root = root;
        this.tabs = tabs;
        this.vp = vp;
    }

    public static ActivityOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated unattached and added afterwards. attachToParent true therefore
     * needs a non-null parent, or addView throws NullPointerException.
     */
    public static ActivityOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.order_activity_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityOrderListBinding bind(View view) {
        // tabs is checked before vp, so when both are missing the message names tabs.
        com.google.android.material.tabs.TabLayout tabs = view.findViewById(R.id.tabs);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.tabs));
        }
        androidx.viewpager.widget.ViewPager vp = view.findViewById(R.id.vp);
        if (vp == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.vp));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ActivityOrderListBinding((android.widget.LinearLayout) view, tabs, vp);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }
}

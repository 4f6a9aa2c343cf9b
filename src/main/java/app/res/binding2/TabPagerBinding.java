/*
 * Binds a layout whose LinearLayout root holds a MaterialButton, an EditText, a TabLayout and a
 * ViewPager, all required and kept in final fields. Both inflate methods inflate the layout and
 * pass its root to bind. bind checks the four views in that order and throws naming the first one
 * missing. This class only hands out the views; it does not link the tabs to the pager.
 */
package app.res.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.res2.IdRes;
import app.res2.LayoutRes;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    
    /**
     * Set from the constructor's actionButton parameter, found under IdRes.actionButton.
     */
    public final MaterialButton mBtnExchange;
    
    /**
     * Set from the constructor's searchText parameter, found under IdRes.searchText.
     */
    public final EditText mEditCode;
    
    public final TabLayout mTabLayout;
    
    public final ViewPager mViewPager;

    public TabPagerBinding(final LinearLayout rootLayout, final MaterialButton actionButton,
            final EditText searchText, final TabLayout tabLayout, final ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.mBtnExchange = actionButton;
        this.mEditCode = searchText;
        this.mTabLayout = tabLayout;
        this.mViewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View view) {
        // id holds the ID of the latest lookup. Example: if the button is found but the EditText
        // is not, the message names IdRes.searchText.
        int id = IdRes.actionButton;
        MaterialButton actionButton = view.findViewById(id);
        if (actionButton != null) {
            id = IdRes.searchText;
            EditText searchText = view.findViewById(id);
            if (searchText != null) {
                id = IdRes.tabLayout;
                TabLayout tabLayout = view.findViewById(id);
                if (tabLayout != null) {
                    id = IdRes.viewPager;
                    ViewPager viewPager = view.findViewById(id);
                    if (viewPager != null) {
                        // The root is cast to LinearLayout, so a layout whose top view is another
                        // type throws ClassCastException here.
                        return new TabPagerBinding((LinearLayout) view, actionButton, searchText, tabLayout, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

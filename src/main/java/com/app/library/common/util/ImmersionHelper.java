/*
 * Applies status bar settings to a given ImmersionBar. Each method chains its settings and ends
 * with init(), the call that makes ImmersionBar apply them.
 */
package com.app.library.common.util;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar settings of a screen, applied through its ImmersionBar.
 */
public final class ImmersionHelper {
    private ImmersionHelper() {
    }

    /**
     * colorRes is a colour resource id; dark status-bar font is always requested along with it.
     */
    public static void setStatusBarColor(ImmersionBar immersionBar, int colorRes) {
        immersionBar.statusBarColor(colorRes).statusBarDarkFont(true).init();
    }

    public static void init(ImmersionBar immersionBar) {
        immersionBar.transparentStatusBar().init();
    }

    public static void fitStatusBarView(ImmersionBar immersionBar, View view) {
        immersionBar.statusBarView(view).init();
    }
}

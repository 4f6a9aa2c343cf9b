/*
 * Starts ApmLogger and sets a white status bar with optional dark icons.
 */
package com.ixlelor.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.ixlelor.apm.ApmLogger;

/**
 * 性能监控与状态栏工具
 */
public class ApmUtils {
    public static void init(Context context) {
        ApmLogger.init(context);
    }

    public static void applyStatusBar(Activity activity, boolean lightStatusBar) {
        // Below API 23 nothing changes, since the light status bar flag needs API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
            // Passing 0 clears every system UI flag, not only the light status bar one.
            activity.getWindow().getDecorView().setSystemUiVisibility(lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        }
    }
}

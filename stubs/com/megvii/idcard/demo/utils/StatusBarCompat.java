package com.megvii.idcard.demo.utils;

import android.app.Activity;

/** Stand-in for the ID-card demo's StatusBarCompat (megvii demo helper; not served): colours the status bar. */
public class StatusBarCompat {
    public static void compat(Activity activity, int unused, int statusColor) {
        activity.getWindow().setStatusBarColor(statusColor);
    }
}

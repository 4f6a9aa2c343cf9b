/*
 * Reads the app's version name from the package manager. It returns an empty string when the
 * package lookup throws NameNotFoundException.
 */
package com.qualeza.fast.module_lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Reads facts about installed apps through PackageManager.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtils {
    /**
     * 支付App的包名
     */
    public static final String PAY_APP_PACKAGE = "com.ixlelor.pay";

    public static boolean isPayAppInstalled(Context context) {
        try {
            // Throws NameNotFoundException when the package is not found, which becomes false.
            context.getPackageManager().getPackageInfo(PAY_APP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppName(Context context) {
        // The label users see, resolved from the app's manifest.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}

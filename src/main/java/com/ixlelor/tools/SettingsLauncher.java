/*
 * Opens the system details page for this app, addressed by a "package:<name>" Uri.
 */
package com.ixlelor.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开本应用的系统设置页
 */
public class SettingsLauncher {
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK is required when the context is not an Activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void open(Context context) {
        openAppSettings(context);
    }

    public static void openSettings(Activity activity) {
        // Starts inside the Activity's own task, so no NEW_TASK flag is needed; fromParts builds
        // the same "package:" Uri as openAppSettings.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}

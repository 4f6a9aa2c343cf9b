/*
 * Carries the name of a missing permission inside an exception. Also offers a helper that shows a
 * short toast with a hint, then opens this app's system settings page so the user can grant the
 * permission there.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

/**
 * 缺少权限时抛出，带所缺的权限
 */
public class CustomPermissionException extends Exception {
    private final String permission;

    public CustomPermissionException(String permission) {
        // The message is "permission denied: " plus the name, e.g. "permission denied:
        // android.permission.CAMERA".
        super("permission denied: " + permission);
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    /**
     * 提示后打开本应用的系统设置页
     */
    public static void gotoSystemSetting(Context context, String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

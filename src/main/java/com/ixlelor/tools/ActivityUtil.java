/*
 * Checks whether an activity is gone, or whether its app's main process is in the foreground.
 */
package com.ixlelor.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 页面状态
 */
public class ActivityUtil {
    public static boolean isFinishing(Activity activity) {
        // A null activity counts as finishing, so callers can skip work on a missing activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isForeground(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly after the package is checked; a process with a
            // suffixed name is ignored.
            if (info.processName.equals(activity.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // No matching process counts as background.
        return false;
    }
}

/*
 * Finds the name of the process the code is running in.
 */
package com.qualeza.fast.module_lib.util.system;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

/**
 * 进程信息
 */
public final class SdkConfig {
    private SdkConfig() {
    }

    /**
     * 当前进程名
     */
    public static String getProcessName(Context context) {
        // From API 28 the framework reports the name directly. Older versions scan the running
        // processes for this pid, and fall back to the package name when there is no
        // ActivityManager, no process list or no match.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}

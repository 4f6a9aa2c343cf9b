/*
 * Static, synchronized list of the SDK's open activities in the order they were added, used to
 * finish them all, all but one, or the newest.
 */
package com.ixlelor.base.baseActivity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK页面栈
 */
public class ActivityStack {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public static synchronized int size() {
        return activities.size();
    }

    public static synchronized void finishAll() {
        // Iterates over a snapshot, so changes to the list while finish runs cannot break the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied even for activities that were already finishing.
        activities.clear();
    }

    // 结束除 keep 以外的页面（打开新流程时清掉历史页）
    public static synchronized void clearHistory(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Only keep is left; if keep was never added, the list ends up empty.
        activities.retainAll(java.util.Collections.singletonList(keep));
    }

    public static synchronized void finishCurrent() {
        if (!activities.isEmpty()) {
            // Removes the most recently added activity and finishes it, even if it is already
            // finishing.
            activities.remove(activities.size() - 1).finish();
        }
    }
}

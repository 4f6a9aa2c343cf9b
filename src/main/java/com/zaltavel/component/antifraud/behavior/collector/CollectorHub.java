/*
 * Singleton lifecycle listener that records a page_in entry when any activity resumes and a
 * page_out entry when it pauses. Each entry is a JSON object holding the event type, the
 * activity's simple class name and the time from BehaviorDataManager.currentTimeSeconds, and is
 * added to BehaviorDataManager. start registers with the Application once. stop unregisters and
 * clears the field, so a later start can register again.
 */
package com.zaltavel.component.antifraud.behavior.collector;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zaltavel.component.antifraud.behavior.BehaviorDataManager;

import org.json.JSONObject;

/**
 * 页面行为采集：页面的显示与离开记入 BehaviorDataManager
 */
public class CollectorHub implements Application.ActivityLifecycleCallbacks {
    private static final CollectorHub INSTANCE = new CollectorHub();
    private Application application;

    public static CollectorHub getInstance() {
        return INSTANCE;
    }

    public synchronized void start(Context context) {
        // Repeated start calls do nothing while already registered. A context whose application
        // context is not an Application is ignored.
        if (application == null && context.getApplicationContext() instanceof Application) {
            application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public synchronized void stop() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
    }

    /**
     * Any exception while building or adding the record is swallowed, so lifecycle dispatch is
     * never interrupted.
     */
    private void record(String event, Activity activity) {
        try {
            JSONObject data = new JSONObject();
            data.put("type", event);
            data.put("page", activity.getClass().getSimpleName());
            data.put("time", BehaviorDataManager.currentTimeSeconds());
            BehaviorDataManager.getInstance().addData(data);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record("page_in", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record("page_out", activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

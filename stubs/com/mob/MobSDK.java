package com.mob;

import android.content.Context;

/** Stand-in for the share SDK's MobSDK entry (not served): the application context it works in. */
public final class MobSDK {
    private MobSDK() {
    }

    /** The real SDK picks the application up at start; here it is the running application. */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

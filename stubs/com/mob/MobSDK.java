package com.mob;

import android.content.Context;

/**
 * Stand-in for the share/sign-in SDK's entry class (com.mob, not served): keeps the user's privacy-policy
 * answer and hands out the application context, as the app calls them.
 */
public final class MobSDK {
    private static boolean policyGranted;

    private MobSDK() {
    }

    /** Records whether the user agreed to the privacy policy; the SDK's services wait for it. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        // The callback is ignored here; MobSDK reports the submission's outcome through it.
        policyGranted = granted;
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Picks a detector by platform version: single-touch below Eclair, multi-pointer tracking below
 * Froyo, and ModernGestureDetector from Froyo on. It attaches the listener before returning the
 * detector.
 */
package com.ixlelor.cropview.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

    @SuppressWarnings("deprecation")
    public static GestureDetector create(Context context, TransformListener listener) {
        GestureDetector detector;
        final int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            detector = new SingleTouchGestureDetector(context);
        } else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            detector = new MultiTouchGestureDetector(context);
        } else {
            detector = new ModernGestureDetector(context);
        }

        detector.setListener(listener);
        return detector;
    }

}

/*
 * Plays a one-shot alpha animation on a view and ignores a null view.
 */
package com.ixlelor.tools;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 淡入淡出
 */
public class ViewFadeHelper {
    public static void fadeIn(View view, long duration) {
        fade(view, 0f, 1f, duration);
    }

    public static void fadeOut(View view, long duration) {
        fade(view, 1f, 0f, duration);
    }

    private static void fade(View view, float from, float to, long duration) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(from, to);
        // The animation neither keeps its end alpha nor changes visibility once it finishes, so
        // after fadeOut the caller must hide the view itself.
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}

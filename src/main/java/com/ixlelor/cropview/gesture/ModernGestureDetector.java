/*
 * Extends the multi-touch drag detector with pinch zoom. Every touch event goes first to a
 * ScaleGestureDetector and then to the base class, and valid scale steps are forwarded to the
 * shared listener with their focus point.
 */
package com.ixlelor.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 双指缩放：在多指拖动之上加 ScaleGestureDetector
 */
public class ModernGestureDetector extends MultiTouchGestureDetector {

    private final ScaleGestureDetector scaleDetector;

    public ModernGestureDetector(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Non-finite factors are dropped; returning false makes the detector keep
                // measuring from its previous span instead of restarting.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                // A missing listener still lets the scale be treated as handled.
                if (listener != null) {
                    listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        // Reports true while a pinch is in progress.
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        // The return value comes only from the drag handling in the base class.
        return super.onTouchEvent(ev);
    }
}

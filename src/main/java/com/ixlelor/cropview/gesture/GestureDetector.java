/*
 * Abstracts touch handling that reports transform gestures to a TransformListener.
 */
package com.ixlelor.cropview.gesture;

import android.view.MotionEvent;

public interface GestureDetector {

    void setListener(TransformListener listener);

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();
}

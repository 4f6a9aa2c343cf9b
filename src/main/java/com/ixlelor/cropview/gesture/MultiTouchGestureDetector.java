/*
 * Extends single-touch dragging to several pointers by following one active pointer id, reading
 * touch coordinates at that pointer's index. When that pointer lifts, tracking moves to another
 * pointer and lastX/lastY are reset to it, so the hand-off produces no jump in the drag delta. The
 * index is recomputed on every event before the parent class handles it.
 */
package com.ixlelor.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;

import com.ixlelor.cropview.crop.MotionEventHelper;

/**
 * Detector for multi finger dragging to "fling"
 */
public class MultiTouchGestureDetector extends SingleTouchGestureDetector {

    public static final int INVALID_POINTER_ID = -1;

    public int activePointerId = INVALID_POINTER_ID;
    public int activePointerIndex = 0;

    public MultiTouchGestureDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Masking the action lets pointer actions that carry an index in their upper bits still
        // match these cases.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = MotionEventHelper.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }
        // When no pointer is active, pointer id 0 is looked up instead. If findPointerIndex finds
        // no such id it returns -1, and the getters below fall back to the primary pointer when
        // reading at the stored index throws.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(ev);
    }

    @Override
    public float getTouchX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    @Override
    public float getTouchY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }
}

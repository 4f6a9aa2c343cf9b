/*
 * Turns one pointer's touch stream into drag and fling callbacks. A gesture becomes a drag only
 * once movement from the last position reaches the system touch slop; after that, each move
 * reports its delta and advances the reference point. On release, a drag whose speed reaches the
 * system minimum fling velocity is also reported as a fling. A VelocityTracker lives from down
 * until up or cancel, and touch positions go through overridable getters so subclasses can choose
 * the pointer.
 */
package com.ixlelor.cropview.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Detector for single finger dragging to "fling"
 */
public class SingleTouchGestureDetector implements GestureDetector {

    public static final String EMPTY = "";

    public final float touchSlop;

    public final float minFlingVelocity;

    public TransformListener listener;

    public float lastX;

    public float lastY;

    public boolean dragging;

    public VelocityTracker velocityTracker;

    public SingleTouchGestureDetector(Context context) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The raw action is compared without masking, so secondary pointer down and up actions
        // match no case here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                lastX = getTouchX(ev);
                lastY = getTouchY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getTouchX(ev);
                final float y = getTouchY(ev);

                // Until dragging starts, lastX/lastY stay at the down position, so the slop test
                // measures total distance from touch-down; for example, slop 8 and a move of (6,
                // 6) gives about 8.49, which starts the drag.
                final float dX = x - lastX;
                final float dY = y - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dX * dX) + (dY * dY)) >= touchSlop;
                }

                if (dragging) {
                    // The first drag delta includes the whole distance travelled through the slop.
                    listener.onDrag(dX, dY);
                    lastX = x;
                    lastY = y;

                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (velocityTracker != null) {
                        // Velocity is in pixels per second.
                        lastX = getTouchX(ev);
                        lastY = getTouchY(ev);

                        velocityTracker.addMovement(ev);
                        // A unit of 1000 gives pixels per second, the same unit as the scaled
                        // minimum fling velocity.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // The fling test uses the faster of the two axes, and the velocities are
                        // passed negated.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }

        return true;
    }

    public float getTouchX(MotionEvent event) {
        return event.getX();
    }

    public float getTouchY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setListener(TransformListener listener) {
        this.listener = listener;
    }
}

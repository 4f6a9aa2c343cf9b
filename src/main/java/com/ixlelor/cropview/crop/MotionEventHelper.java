/*
 * Static helper for reading the pointer index packed into a MotionEvent action.
 */
package com.ixlelor.cropview.crop;

import android.view.MotionEvent;

public final class MotionEventHelper {

    /**
     * Private constructor stops instantiation.
     */
    private MotionEventHelper() {
    }

    /**
     * ACTION_POINTER_UP/DOWN 中抬起或按下的手指下标
     */
    public static int getPointerIndex(int action) {
        // Masking and shifting extracts the index; ACTION_POINTER_UP with pointer 1 is 0x0106,
        // which yields 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}

/*
 * A ViewPager whose swipe paging stays off until scrollEnable is set to true. When it is true,
 * both touch hooks defer to ViewPager. When it is false, they neither intercept nor consume
 * events, so touches reach the pages' children.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * 是否可滑动
     */
    var scrollEnable = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnable) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollEnable) {
            super.onTouchEvent(ev)
        } else false
    }
}

/*
 * Image view the user can drag downward to dismiss. A touch-down records the raw start point. A
 * move beyond the touch slop starts a drag that follows the finger, shrinks the image and reports
 * offsets. Release either reports an exit with the final geometry or snaps back. The dragging flag
 * carries state across the events of one gesture and is cleared on each down and release.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可下拉关闭的图片：下拉时跟手移动并回调偏移比例；松手时下移超过高度的 1/4 则回调退出，否则复位
 */
class DragPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var onDrag: ((DragPhotoView, Float, Float) -> Unit)? = null
    private var onExit: ((DragPhotoView, Float, Float, Float, Float, Float) -> Unit)? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setOnDragListener(listener: (view: DragPhotoView, xOffsetPercent: Float, yOffsetPercent: Float) -> Unit) {
        onDrag = listener
    }

    fun setOnExitListener(listener: (view: DragPhotoView, translateX: Float, translateY: Float, width: Float, height: Float, scale: Float) -> Unit) {
        onExit = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // Only a downward move past the slop starts a drag. Once started, later moves of
                // the same gesture are handled in any direction.
                if (dragging || dy > touchSlop) {
                    dragging = true
                    translationX = event.rawX - downX
                    // Upward motion is clamped to 0, so the image never rises above its starting
                    // place.
                    translationY = dy.coerceAtLeast(0f)
                    // 下拉越多图片越小，最小一半
                    val scale = (1f - translationY / height.coerceAtLeast(1)).coerceAtLeast(0.5f)
                    scaleX = scale
                    scaleY = scale
                    // Offsets are fractions of the view size. coerceAtLeast(1) avoids dividing by
                    // zero before layout.
                    onDrag?.invoke(this, translationX / width.coerceAtLeast(1), translationY / height.coerceAtLeast(1))
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // Example: with height 800, a release under 200 px of drop snaps back and anything
                // more exits. On exit the view stays translated and scaled for the listener to
                // continue from.
                if (translationY > height / 4f) {
                    onExit?.invoke(this, translationX, translationY, width.toFloat(), height.toFloat(), scaleX)
                } else {
                    translationX = 0f
                    translationY = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

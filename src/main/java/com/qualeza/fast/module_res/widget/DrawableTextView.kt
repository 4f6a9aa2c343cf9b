/*
 * TextView whose compound drawables can be given an explicit size in dp on any side.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 可设置复合图片尺寸的TextView
 */
class DrawableTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    /**
     * position: 0 左, 1 上, 2 右, 3 下; width/height in dp.
     */
    fun setDrawable(position: Int, drawable: Drawable?, width: Int, height: Int) {
        // Bounds are required because setCompoundDrawables sizes each drawable from its bounds.
        drawable?.setBounds(0, 0, dp(width), dp(height))
        val drawables = compoundDrawables
        // The other sides keep their current drawables. A position outside 0–3 throws.
        drawables[position] = drawable
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3])
    }

    /**
     * Example: 24 dp at density 3 becomes 72 px; fractional results are truncated.
     */
    private fun dp(value: Int) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}

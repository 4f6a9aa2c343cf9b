/*
 * Draws a horizontal, centered row of ImageView dots, one per count, that all share one background
 * drawable and mark the current dot through the view's selected state. Callers configure it with
 * the chainable setCount and setSelectedDrawable, then call reset to rebuild the children. After
 * that, setCurrentIndex only flips the selected flag on the dots that already exist.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import app.PlaceholderRes

/**
 * 指示器
 */
class IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var count = 0                       //指示器数量
    private var selectedDrawable = 0
    private var itemMargin = 0                  //间距
    private var indicatorStyle = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * 未设置 指示器 background 使用默认 drawable
     */
    private fun resolveSelectedDrawable() {
        // A drawable set earlier always wins. Only when none was given (0) is one picked by
        // indicatorStyle, and any other style leaves it at 0.
        if (selectedDrawable == 0) {
            when (indicatorStyle) {
                0 -> {
                    selectedDrawable = PlaceholderRes.indicatorSelectedStyle0
                }
                1 -> {
                    selectedDrawable = PlaceholderRes.indicatorSelectedStyle1
                }
                2 -> {
                    selectedDrawable = PlaceholderRes.indicatorSelectedStyle2
                }
                else -> {
                }
            }
        }
    }

    /**
     * 重置指示器
     */
    fun reset() {
        resolveSelectedDrawable()
        // Old dots are removed first so that repeated reset calls do not stack children. The
        // rebuilt row starts with index 0 selected.
        removeAllViews()
        addIndicatorViews()
    }

    /**
     * 重新添加指示器 根据计数count
     */
    private fun addIndicatorViews() {
        for (i in 0 until count) {
            //添加指示器
            val imageView = ImageView(context)
            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only the gaps between dots get a margin, so 3 dots with itemMargin 8 have two 8 px
            // gaps and no leading space.
            if (i > 0) {
                layoutParams.leftMargin = itemMargin
            }
            // Every dot shares this resource, so selected and unselected dots only look different
            // if the drawable changes with the selected state.
            imageView.setBackgroundResource(selectedDrawable)
            imageView.isSelected = i == 0
            addView(imageView, layoutParams)
        }
    }


    fun setSelectedDrawable(selectedDrawable: Int): IndicatorView {
        this.selectedDrawable = selectedDrawable
        return this
    }


    /**
     * 设置数量
     */
    fun setCount(count: Int): IndicatorView {
        this.count = count
        return this
    }


    /**
     * 当前 未被选中为false
     */
    fun setCurrentIndex(position: Int) {
        // Positions at or past count are ignored. A negative position matches no child, so every
        // dot ends up deselected.
        if (position >= count) return
        children.forEachIndexed { index, view ->
            view.isSelected = index == position
            //刷新
            view.requestLayout()
        }
    }


}

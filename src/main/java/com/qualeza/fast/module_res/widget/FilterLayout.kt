/*
 * Lays out a row of equally wide text segments with one selected, as a filter bar with a divider
 * line under it. Callers pass the data and the default and selected drawable arrays, plus arrow
 * settings if any, through chainable setters, then call setUp. setUp applies defaults, paints the
 * background, prepares the divider paint, builds one DrawableTextView per entry and selects the
 * first. A tap resets every segment to its default look, restyles the tapped one and reports its
 * index together with the shared sort state. itemViews mirrors the children; it is emptied on
 * detach and rebuilt from them on attach.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.res.values.colors.ThemeColors

class FilterLayout(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    private lateinit var mDatas: List<String>
    private lateinit var mItemClickListener: (Int, Int) -> Unit

    /**
     * Indexed like mDatas, so each array needs at least as many entries as the data; both are read
     * on detach without a check, so they must be set first.
     */
    private lateinit var mDefaultDrawables: Array<Drawable?>

    private lateinit var mSelectDrawables: Array<Drawable?>

    private var selectedTextColorRes = 0

    private var textColorRes = 0

    private var dividerColorRes = 0

    private lateinit var mPaint: Paint

    private var showDivider = true

    private val itemViews = mutableListOf<DrawableTextView>()

    /**
     * Optional per-index flags; when null, no item toggles an arrow.
     */
    private var hasArrows: BooleanArray? = null

    private lateinit var mArrowDrawable: Drawable

    /**
     * Applies the selected color and drawable to one segment; the click handler resets all
     * segments first through refreshItems.
     */
    private fun setStyle(index: Int) {
        itemViews[index].setTextColor(getColor(selectedTextColorRes)) //选中颜色

        if (hasArrows != null && hasArrows!![index]) { //有箭头
            // Alternates on every styling of an arrowed item, across all items: setUp's
            // setStyle(0) shows mSelectDrawables[0] and sets sortState to 1, then the next tap on
            // item 0 shows the arrow and sets it back to 0.
            val drawable = if (sortState == 0){
                mSelectDrawables[index]
            } else{
                mArrowDrawable
            }
            // The flip happens after the drawable is chosen, so the click listener receives the
            // new value.
            sortState = if(sortState == 0) 1 else 0
            itemViews[index].setDrawable(
                    2,
                    drawable, 20, 20)

        } else { //无箭头
            val drawable = mSelectDrawables[index]
            itemViews[index].setDrawable(
                    2,
                    drawable, 20, 20)
        }
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (showDivider) {
            // Drawn after the children so the line sits on top of them, along the bottom edge at y
            // = height.
            canvas.drawLine(0f, height.toFloat(), width.toFloat(), height.toFloat(), mPaint)
        }
    }


    /**
     * Shared by all segments; only arrowed items change it, so a tap on another item passes the
     * current value unchanged.
     */
    private var sortState = 0

    fun refreshItems() {
        //恢复颜色及箭头状态
        itemViews.forEachIndexed { index, itemView ->
            itemView.setTextColor(getColor(textColorRes)) //恢复颜色
            itemViews[index].setDrawable(
                    2,
                    mDefaultDrawables[index], 20, 20)
        }
    }

    fun setData(data: MutableList<String>) = this.apply { mDatas = data }

    /**
     * Only zero values are filled, so colors set before setUp take precedence.
     */
    fun applyDefaults() {
        if (selectedTextColorRes == 0) selectedTextColorRes = ThemeColors.selectedText
        if (textColorRes == 0) textColorRes = android.R.color.darker_gray
    }

    fun createTextView() {
        mDatas.forEachIndexed { index, s ->
            val segmentView = DrawableTextView(context)
            segmentView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    .apply {
                        // Width 0 with weight 1 gives each segment an equal share of the row, e.g.
                        // 4 entries each take a quarter.
                        weight = 1f
                    }
            segmentView.gravity = Gravity.CENTER
            segmentView.setTextColor(getColor(textColorRes)) //默认颜色
            segmentView.textSize = 14f
            segmentView.text = mDatas[index]

            segmentView.setDrawable(
                    2,
                    mDefaultDrawables[index], 20, 20)
            segmentView.compoundDrawablePadding = 2f.dp
            segmentView.setOnClickListener {

                refreshItems() //刷新
                setStyle(index)
                // The listener is optional; it gets the tapped index and sortState after setStyle
                // has updated it.
                if (::mItemClickListener.isInitialized) mItemClickListener(index, sortState)
            }

            itemViews.add(segmentView)

            addView(segmentView)
        }
    }

    val Float.dp: Int
        get() = context.resources.displayMetrics.let { TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, it).toInt() }


    fun getColor(color: Int) = ContextCompat.getColor(context, color)

    /**
     * The !! throws if the resource resolves to no drawable.
     */
    fun getDrawable(drawableRes: Int) = ContextCompat.getDrawable(context, drawableRes)!!

    fun setHasArrows(hasArrows: BooleanArray) = this.apply { this.hasArrows = hasArrows }

    fun setWhiteBackground() { setBackgroundColor(Color.WHITE) }

    /**
     * mPaint is created only when the divider is shown, matching the check in dispatchDraw.
     */
    fun initDividerPaint() {
        if (!showDivider) return
        mPaint = Paint().apply {
            color = getColor(if (dividerColorRes == 0) android.R.color.darker_gray else dividerColorRes)
            isAntiAlias = true
            strokeWidth = 3f
        }
    }

    /**
     * The refill casts each child to DrawableTextView, so every child must be one, as
     * createTextView adds.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach cleared the list; the item views are still this layout's children.
        if (itemViews.isEmpty()) (0 until childCount).mapTo(itemViews) { getChildAt(it) as DrawableTextView }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The list is cleared here and filled again from the children on re-attach.
        itemViews.clear()
        if (::mArrowDrawable.isInitialized) mArrowDrawable.callback = null
        mSelectDrawables.forEach {
            it?.callback = null
        }
        mDefaultDrawables.forEach {
            it?.callback = null
        }
    }

    fun setItemClickListener(listener: (Int, Int) -> Unit) = this.apply {
        mItemClickListener = listener
    }

    fun setArrowDrawable(drawable: Int) = this.apply {
        mArrowDrawable = getDrawable(drawable)
    }

    fun setTextColorRes(colorRes: Int) = this.apply { textColorRes = colorRes }

    fun setDefaultDrawables(drawables: Array<Drawable?>) = this.apply {
        mDefaultDrawables = drawables
    }

    fun setSelectDrawables(drawables: Array<Drawable?>) = this.apply {
        mSelectDrawables = drawables
    }

    /**
     * Data and both drawable arrays must be set before this, and so must the arrow drawable when
     * an arrowed item can be selected; applyDefaults runs first so the segments get their colors.
     */
    fun setUp() {
        applyDefaults()
        setWhiteBackground()
        initDividerPaint()
        createTextView()
        setStyle(0)
    }

    companion object
}

/*
 * Shows a list of strings as a single row of tag views that remove themselves when tapped. Setters
 * store the text color, background, drawable and data, and return the layout for chaining. Nothing
 * is shown until rebuild(), which fills defaults, clears old children, creates one
 * DrawableTextView per entry and hooks the container click. A tap on an item deletes it from both
 * the data list and the children, then reports the text and its position.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

/**
 * 单行自适应布局
 */
class CategoryLayout(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {
    /**
     * Runs when the layout itself is tapped; only addLayoutClickListener wires it, so it must be
     * set before rebuild to take effect.
     */
    private lateinit var mContainerClickListener: () -> Unit //容器单击事件
    private lateinit var mItemRemoveListener: (String, Int) -> Unit

    fun addLayoutClickListener() {
        if (!::mContainerClickListener.isInitialized) return
        setOnClickListener { mContainerClickListener() }
    }

    fun setContainerClickListener(listener: () -> Unit) = this.apply { mContainerClickListener = listener }

    private var textColorRes: Int = 0
    private var itemBackgroundRes: Int = 0
    private var textSize: Int = 0
    private var drawable: Drawable? = null
    /**
     * Entries in display order; the child at index i shows data[i], which the item click relies
     * on.
     */
    private val data = mutableListOf<String>()

    /**
     * Fills only zero values: black text and a size of 10 sp (TextView.textSize is in sp).
     * Background and drawable stay 0 or null, so items then show none.
     */
    fun applyDefaults() {
        if (textColorRes == 0) textColorRes = android.R.color.black
        if (textSize == 0) textSize = 10
    }

    /**
     * Returns the live internal list, so it reflects later removals.
     */
    fun getData(): List<String> {
        return data
    }

    fun createItem() {
        val size = data.size
        for (i in 0 until size) {
            val textView = DrawableTextView(context) //添加textView
            textView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                // The dp values are converted to pixels by screen density, e.g. 5 dp at density
                // 2.0 gives 10 px.
                rightMargin = 5f.dp
            }
            textView.gravity = Gravity.CENTER
            textView.setBackgroundResource(itemBackgroundRes)
            textView.setTextColor(getColor(textColorRes))
            textView.textSize = textSize.toFloat()
            textView.text = data[i]
            textView.setPadding(15f.dp, 5f.dp, 15f.dp, 5f.dp)
            textView.setDrawable(2, drawable, 20, 20)
            textView.compoundDrawablePadding = 3f.dp
            textView.setOnClickListener {
                val text = textView.text.toString()
                // Position is looked up by text at click time rather than captured, because
                // earlier removals shift the indices.
                val indexOf = data.indexOf(text)
                data.removeAt(indexOf)
                // Removes the child at the same index so data and views stay aligned.
                removeViewAt(indexOf) //移除当前itemView
                // The listener is optional; it gets the removed text and its former index.
                if (::mItemRemoveListener.isInitialized) mItemRemoveListener(text, indexOf)
            }
            addView(textView) //添加到父布局
        }
    }

    /**
     * applyDimension multiplies by density and toInt truncates, e.g. 1.5 dp at density 1.5 gives
     * 2.25, then 2 px.
     */
    val Float.dp: Int
        get() = context.resources.displayMetrics.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    this, it).toInt()
        }

    fun getColor(color: Int) = ContextCompat.getColor(context, color)

    fun getDrawable(drawableRes: Int) = ContextCompat.getDrawable(context, drawableRes)

    fun setItemBackgroundRes(res: Int) = this.apply { itemBackgroundRes = res }

    /**
     * Replaces all entries with one; like the other setters it shows nothing until rebuild.
     */
    fun setSingleData(text: String) = this.apply { data.clear();data.add(text) }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the layout.
     */
    fun setData(data: MutableList<String>) = this.apply { this.data.clear();this.data.addAll(data) }

    fun setDrawableRes(drawableRes: Int) = this.apply {
        drawable = getDrawable(drawableRes)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The one drawable is shared by every item; clearing its callback on detach stops it
        // holding a reference back to a view.
        drawable?.callback = null
    }

    fun setItemRemoveListener(listener: (String, Int) -> Unit) = this.apply {
        mItemRemoveListener = listener
    }

    fun setTextColorRes(colorRes: Int) = this.apply { this.textColorRes = colorRes }

    /**
     * Order matters: defaults must be in place before items read them, and old children go first
     * so child indices match data again.
     */
    fun rebuild() {
        applyDefaults()
        removeAllViews()
        createItem()
        addLayoutClickListener()
    }

    companion object
}

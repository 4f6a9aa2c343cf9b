/*
 * Category home screen. It adds one radio button per string in shop_category_title and forwards
 * each check change to the presenter's selectTab as a tab index. It shows whatever adapter the
 * presenter supplies in a three-column grid. The search entry opens SearchActivity. Button ids
 * equal their array index, which lets the checked id double as the tab position.
 */
package com.qualeza.fast.component_shop.category.index

import android.content.Intent
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R
import app.ui.binding.RadioFilterBinding
import com.qualeza.fast.component_shop.search.SearchActivity
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import shop.category.index.RecyclerAdapterBinder
import com.qualeza.fast.module_lib.utils.ColorUtils
import app.decoration.GridSpacingItemDecoration

/**
 * 分类主页
 */
@Route(path = "/shop/category/index")
class CategoryActivity : BaseActivity2<RadioFilterBinding, CategoryPresent>(), RecyclerAdapterBinder {
    override fun initData() {
        // Tabs are created before the listener is attached, so checking the first tab does not
        // call selectTab.
        initCategoryTabs()
        addListener()
    }

    fun addListener() {
        // checkedId is the index assigned in initCategoryTabs, so the button's id passed on is the
        // tab position 0, 1, 2, ….
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            val radioButton: RadioButton = group.findViewById(checkedId)
            presenter.selectTab(radioButton.id)
        }

        binding.drawableTextView.setOnClickListener {
            startActivity(Intent(this@CategoryActivity, SearchActivity::class.java))
        }
    }

    /** 初始化分类入口*/
    fun initCategoryTabs() {
        val categoryTabs = this.resources.getStringArray(R.array.shop_category_title)
        categoryTabs.forEachIndexed { index, name ->
            val layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT
            )
            // Converts 10dp to pixels for the gap below each tab.
            layoutParams.bottomMargin = ColorUtils.dp2px(AppContextHolder.app.getContext(), 10)

            val radioButton = RadioButton(this)
            // The id doubles as the tab position that selectTab switches on.
            radioButton.id = index
            radioButton.setBackgroundResource(R.drawable.shop_category_tab_bg)
            radioButton.buttonDrawable = null
            radioButton.gravity = Gravity.CENTER
            radioButton.text = name
            radioButton.setTextColor(
                ContextCompat.getColor(
                    AppContextHolder.app.getContext(), R.color.shop_text_color_99
                )
            )
            radioButton.textSize = 14f
            // Only index 0 starts checked, matching the brand list the presenter shows first.
            radioButton.isChecked = index == 0

            binding.radioGroup.addView(radioButton, layoutParams)
        }
    }

    /** 初始化适配器*/
    override fun showAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.recyclerView.apply {
            this.adapter = adapter

            val spanSize = 3
            this.layoutManager = GridLayoutManager(this@CategoryActivity, spanSize).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View types 0 and 3 take one column each, three per row. Every other
                        // type, such as the headers, spans the full width. For example, a header
                        // followed by four items lays out as one full row, then rows of 3 and 1.
                        return when (adapter.getItemViewType(position)) {
                            0 -> 1
                            3 -> 1
                            else -> spanSize
                        }
                    }
                }
            }

            // Given the same spanSize so the spacing follows the three-column layout.
            this.addItemDecoration(GridSpacingItemDecoration(this@CategoryActivity, spanSize, 10, true))
        }
    }

    /** 是否需要开启加载中、错误状态、无内容布局*/
    override fun isStateLayoutEnabled(): Boolean {
        return true
    }

    companion object
}

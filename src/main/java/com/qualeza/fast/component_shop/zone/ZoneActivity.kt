/*
 * Shows a brand's products in a two-column grid, under a brand header and a four-entry filter bar.
 * The activity asks the presenter for the brand info. It gets back the shared adapter through
 * bindAdapter and the brand through showBrand. The chosen filter is kept in sort, and every
 * refresh and next-page load passes brandId and that sort to the presenter.
 */
package com.qualeza.fast.component_shop.zone

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.detail.BrandBean
import app.base.BaseActivity2
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder
import app.decoration.GridSpacingItemDecoration
import com.qualeza.fast.R
import app.ui.binding.ListFilterBinding
import zone.ui.ZoneView

/**
 * 品牌专区
 */
class ZoneActivity : BaseActivity2<ListFilterBinding, ZonePresent>(), ZoneView {

    /**
     * Set by ARouter's Autowired injection under the key brand_id; JvmField exposes it as a plain
     * field so it can be set directly.
     */
    @Autowired(name = "brand_id")
    @JvmField
    var brandId = 0

    /**
     * Sort key sent with each refresh and load-more request; it starts empty, the same value
     * filter entry 0 maps to.
     */
    private var sort = ""

    companion object {
        /**
         * Indexed by filter entry: entry 0 gives "", 1 gives "discount_most", 2 gives "recent";
         * entry 3 never reads this array.
         */
        private val sortKeys = arrayOf("", "discount_most", "recent")
        /**
         * Picked by the arrow position of filter entry 3: position 0 gives "cheap", 1 gives
         * "expensive".
         */
        private val priceKeys = arrayOf("cheap", "expensive")
    }

    override fun isStateLayoutEnabled(): Boolean = true

    /**
     * The filter and the click toggle are set up before the request for brand info and page 1 goes
     * out.
     */
    override fun initData() {
        initFilter()
        addListener()
        presenter.loadBrandInfo(brandId)
    }

    private fun addListener() {
        // Each click switches maxLines between 4 and 40; any value other than 4 collapses it back
        // to 4.
        mViewBinding.mTextIntroduction.let {
            // 点击展开或收起简介
            it.setOnClickListener { _ ->
                it.maxLines = if (it.maxLines == 4) 40 else 4
            }
        }
    }

    override fun bindAdapter(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.recyclerView.run {
            // Two columns, with the spacing decoration below also given 2 so the gaps match the
            // column count.
            layoutManager = GridLayoutManager(this@ZoneActivity,2)
            addItemDecoration(GridSpacingItemDecoration(this@ZoneActivity,
                2,10,true))
            setAdapter(adapter)
            adapter.setEmptyView(R.layout.empty_view)
            // Each load-more trigger passes the current sort, so pages after a filter change keep
            // that order.
            adapter.loadMoreModule.setOnLoadMoreListener {
                presenter.loadNextPage(brandId,sort)
            }
        }
    }

    /**
     * Fed with the brand from the first-page response; it sets the title, the image and the brief.
     */
    override fun showBrand(bean: BrandBean) {
        setTitleText(bean.name)
        GlideUtils.withActivity(this).load(bean.image)
            .placeholder(R.drawable.image_placeholder)
            .into(mViewBinding.imageView)
        mViewBinding.mTextIntroduction.setText(bean.brief)
    }

    private fun initFilter() {
        val selectedDrawables = arrayOfNulls<Drawable?>(4)
        // Only slot 3 gets a drawable, in both arrays, matching setHasArrows where only the fourth
        // entry has an arrow; the !! throws if the drawable can't be loaded.
        selectedDrawables[3] = ContextCompat.getDrawable(AppContextHolder.get().context, R.drawable.filter_arrow_selected)!!

        val defaultDrawables = arrayOfNulls<Drawable?>(4)
        defaultDrawables[3] = ContextCompat.getDrawable(AppContextHolder.get().context, R.drawable.filter_arrow_default)!!

        mViewBinding.filterLayout.let {
            it.setData(resources.getStringArray(R.array.shop_zone_filter).toMutableList())
                .setHasArrows(booleanArrayOf(false,false,false,true))
                .setTextColorRes(R.color.filter_text)
                .setSelectDrawables(selectedDrawables)
                .setDefaultDrawables(defaultDrawables)
                .setArrowDrawable(R.drawable.filter_arrow)
                .setItemClickListener{ index,position ->
                    sort = if(index == 3) priceKeys[position] else sortKeys[index]
                    // A filter change collapses the header and jumps to the top before page 1 is
                    // reloaded with the new sort.
                    mViewBinding.appBarLayout.setExpanded(false)
                    mViewBinding.recyclerView.scrollToPosition(0)
                    presenter.refreshProducts(brandId,sort)
                }
                .setUp()
        }
    }
}

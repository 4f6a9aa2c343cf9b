/*
 * Shows a two-column product grid for one category, driven by a search-tag bar, a five-tab sort
 * and filter strip, and a filter dialog. Intent extras, tab clicks, dialog results and tag
 * removals each update the shared filter fields and then call requestCategoryDetail. That method
 * hands all the fields to presenter.refresh. The load-more listener sends the same fields to
 * presenter.loadMore. categoryTagShown, brandIds and brandNames must stay aligned with the tags in
 * categoryLayout, because tag removal maps a tag index back into brandIds.
 */
package com.qualeza.fast.component_shop.category.detail

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity2
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder as App
import app.decoration.GridSpacingItemDecoration
import app.route.ResourceNavigator
import app.res.ids.LayoutIds
import app.res.ids.ShopArrays
import app.res.ids.ShopColors
import app.res.ids.ShopDrawables
import shop.category.detail.CategoryDetailView
import shop.category.filter.CategoryFilterDialog
import app.ui.binding.CategoryPageBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qualeza.fast.component_shop.entity.category.CategoryDetailRsp
import com.qualeza.fast.component_shop.search.SearchActivity
import com.google.android.material.appbar.AppBarLayout

@Route(path = "/shop/category/detail")
class CategoryDetailActivity : BaseActivity2<CategoryPageBinding, CategoryDetailPresent>(), CategoryDetailView {

    companion object {
        /**
         * Indexed by tab positions 0 to 2; position 0 maps to an empty sort key.
         */
        val sortOptions = arrayOf("", "discount_most", "recent")
        /**
         * Indexed by the child position chosen under the price tab (tab 3).
         */
        val priceSortOptions = arrayOf("cheap", "expensive")
    }
    private var categoryType: Int = 0
    private var categoryId: String = ""
    private var discountId: String = ""
    private var categoryName: String = ""
    /**
     * True while the first tag in categoryLayout is the category name, which shifts brand tag
     * indexes by one.
     */
    private var categoryTagShown: Boolean = false
    private var series: String = ""
    private var couponId: String = ""
    private var sortType: String = sortOptions[0]
    private var minPrice:String =""
    private var maxPrice:String =""
    /**
     * Holds ids in the same order as the brand entries of brandNames, which come after the
     * optional leading category name.
     */
    private val brandIds: MutableList<Int> = mutableListOf()
    private val brandNames: MutableList<String> = mutableListOf()

    /**
     * Lazy, so the dialog is built once on the first filter-tab click and then reused with the
     * same listener.
     */
    private val brandAdapter: CategoryFilterDialog by lazy {
        CategoryFilterDialog().apply {
            setListener { price, brandList ->
                val prices: List<String> = price.split("-")
                if (prices.isEmpty()) {
                    minPrice = ""
                    maxPrice = ""
                } else {
                    // For "100-500" this gives minPrice "100" and maxPrice "500"; for "100" it
                    // gives maxPrice "".
                    minPrice = prices[0]
                    maxPrice = if (prices.size > 1) prices[1] else ""
                }
                // The lists are rebuilt from scratch, so the tag order is the category name first,
                // then the chosen brands, matching the offset used in the removal listener.
                brandIds.clear()
                brandNames.clear()
                if (categoryName.isNotEmpty()) {
                    brandNames.add(categoryName)
                }
                categoryTagShown = categoryName.isNotEmpty()
                if (brandList.isNotEmpty()) {
                    brandList.forEach {
                        brandIds.add(it.id)
                        brandNames.add(it.name)
                    }
                }
                // The bar shows the tags of the filter in force, none chosen included.
                binding.categoryLayout.setData(brandNames).rebuild()
                requestCategoryDetail()
            }
        }
    }

    override fun isStateLayoutEnabled(): Boolean = true

    override fun initData() {
        loadIntentExtras()
        initSearchBar()
        initFilterTabs()
        initListeners()
        requestCategoryDetail()
    }

    override fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        binding.recyclerView.let { view ->
            view.layoutManager = GridLayoutManager(this, 2)
            view.addItemDecoration(GridSpacingItemDecoration(this, 2, 10, true))
            view.adapter = adapter
            adapter.setEmptyView(LayoutIds.emptyLayout)
            adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // categoryType 0 sends only the id, 1 sends only the name, and any other value
                    // sends neither; joinToString uses ", ", so ids [3, 7] become "3, 7".
                    presenter.loadMore(if (categoryType == 0) categoryId else "", if (categoryType == 1) categoryName else "", discountId, sortType,minPrice,maxPrice,brandIds.joinToString(),series, couponId)
                }
            })
        }
    }

    override fun showDetail(bean: CategoryDetailRsp) {
        // With no ad data an empty URL is loaded and the banner is hidden.
        GlideUtils.withActivity(this).load(bean.ad_data?.image ?: "").into(binding.imageView)
        binding.imageView.visibility = if (bean.ad_data != null) View.VISIBLE else View.GONE
    }

    override fun showLoading() {
        // Only stops the pull-to-refresh spinner.
        binding.swipeRefresh.isRefreshing = false
    }

    private fun initFilterTabs() {
        // The drawable and arrow arrays are index-aligned with the five tab titles: tab 3 gets
        // price-sort icons and an arrow, and tab 4 gets the filter icon.
        binding.filterLayout.setData(resources.getStringArray(ShopArrays.shopCategoryDetailTab).toMutableList()).setHasArrows(booleanArrayOf(false, false, false, true, false)).setDefaultDrawables(arrayOf(null, null, null, ContextCompat.getDrawable(App.get().context, ShopDrawables.priceSortNormal)!!, ContextCompat.getDrawable(App.get().context, ShopDrawables.filterIcon)!!)).setSelectDrawables(arrayOf(null, null, null, ContextCompat.getDrawable(App.get().context, ShopDrawables.priceSortSelected)!!, ContextCompat.getDrawable(App.get().context, ShopDrawables.filterIcon)!!)).setArrowDrawable(ShopDrawables.filterTabDrawable).setItemClickListener { position, childPosition ->
            binding.recyclerView.scrollToPosition(0)
            when (position) {
                3 -> {
                    sortType = priceSortOptions[childPosition]
                    requestCategoryDetail()
                }
                4 -> {
                    // The dialog receives the current brand ids before it is shown; its listener
                    // triggers the request.
                    brandAdapter.setBrandIds(brandIds)
                    brandAdapter.show(supportFragmentManager)
                }
                else -> {
                    // Tabs 0 to 2 replace any price sort chosen under tab 3.
                    sortType = sortOptions[position]
                    requestCategoryDetail()
                }
            }
        }.setUp()
    }

    private fun initListeners() {
        binding.swipeRefresh.setOnRefreshListener {
            requestCategoryDetail()
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.swipeRefresh.isEnabled = verticalOffset >= 0
        })
        binding.categoryLayout.setOnClickListener {
            startActivity(Intent(this@CategoryDetailActivity, SearchActivity::class.java))
        }
        binding.imageView.setOnClickListener {
            // Navigates using the presenter's last stored response.
            ResourceNavigator.navigate(this@CategoryDetailActivity,  presenter.response)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        // The new intent is stored so that loadIntentExtras reads it; sort, price and brand
        // filters carry over.
        setIntent(intent)
        loadIntentExtras()
        requestCategoryDetail()
    }

    private fun loadIntentExtras() {
        // Missing extras default to 0 or an empty string.
        categoryType = intent.getIntExtra("category_type", 0)
        categoryId = intent.getStringExtra("category_id") ?: ""
        discountId = intent.getStringExtra("category_discountId") ?: ""
        categoryName = intent.getStringExtra("category_name") ?: ""
        series = intent.getStringExtra("category_series") ?: ""
        couponId = intent.getStringExtra("category_coupon_id") ?: ""
    }

    private fun initSearchBar() {
        if (categoryName.isNotEmpty()) {
            binding.categoryLayout.setSingleData(categoryName)
        }
        categoryTagShown = categoryName.isNotEmpty()
        binding.categoryLayout.setItemBackgroundRes(ShopDrawables.searchIcon).setTextColorRes(ShopColors.tagTextColor).setDrawableRes(ShopDrawables.tagCloseIcon).setContainerClickListener { startActivity(Intent(this, SearchActivity::class.java)) }.setItemRemoveListener { name, index ->
            if (categoryTagShown && index == 0) {
                categoryName = ""
                categoryTagShown = false
            } else {
                // Tag indexes are shifted by one while the leading category tag is there.
                brandIds.removeAt(if (categoryTagShown) index - 1 else index)
            }
            requestCategoryDetail()
        }.rebuild()
    }

    private fun requestCategoryDetail() {
        // Uses the same argument list as the load-more call in setAdapter, so pages stay
        // consistent with the first page.
        presenter.refresh(if (categoryType == 0) categoryId else "", if (categoryType == 1) categoryName else "", discountId, sortType,minPrice,maxPrice,brandIds.joinToString(),series, couponId)
    }
}

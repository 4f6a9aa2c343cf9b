/*
 * Presenter for a filtered product list. start builds the SkuAdapter and hands it to the view.
 * refresh loads page 1 and replaces the list, and loadMore requests the next page and appends it.
 * Both build the same query map, skipping null or empty filters except sort, and send it through
 * getMallIndex. The two share the page counter: refresh resets it and loadMore advances it. start
 * must run before either load, because both use mAdapter.
 */
package com.qualeza.fast.component_shop.category.detail

import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.shop.ui.SkuAdapter
import app.shop.api.ShopApiProvider
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.component_shop.entity.frame.SkuBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class CategoryDetailPresent : CategoryDetailContract.Present() {
    /**
     * Assigned only in initAdapter; calling refresh or loadMore before start throws
     * UninitializedPropertyAccessException when a callback touches it.
     */
    private lateinit var mAdapter: SkuAdapter
    /**
     * Last page number requested: 1 after refresh, then 2, 3, … as loadMore succeeds.
     */
    private var page = 1

    /** 广告需要调用*/
    var response: ResourceBean? = null

    // 首次加载时显示加载中
    private var isFirstLoad = true

    /**
     * Only sets up the adapter and loads nothing, so the view must call refresh for the first
     * page.
     */
    override fun start() {
        initAdapter()
    }

    /** 初始化适配器*/
    fun initAdapter() {
        val adapter = SkuAdapter()
        // Inside run, this is the new adapter, so the click listener reads items from the same
        // adapter that displays them.
        adapter.run {
            animationEnable = true
            // 设置动画
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            // 设置 item 点击监听
            setOnItemClickListener(SkuClickListener(this))
        }

        mAdapter = adapter
        view.setAdapter(mAdapter)
    }

    /**
     * 加载数据
     * @param categoryId 分类 id
     * @param keyword 关键词
     * @param discountActivityId 折扣活动 id
     * @param sort 排序方式
     * @param minPrice 最小价格
     * @param maxPrice 最大价格
     * @param brandIds 品牌 ids
     * @param series 系列名称
     * @param couponId 优惠券 id
     */
    fun refresh(
        categoryId: String?,
        keyword: String?,
        discountActivityId: String?,
        sort: String?,
        minPrice: String?,
        maxPrice: String?,
        brandIds: String?,
        series: String?,
        couponId: String?
    ) {
        // Resetting here makes the next loadMore ask for page 2 even if earlier pages were loaded.
        page = 1
        val option = ArrayMap<String, String?>()
        option["page"] = "1"
        // sort is the only filter put in unconditionally, even when null; for example
        // refresh(null, "", …) sends just page and sort.
        option["sort"] = sort
        if (categoryId.isNullOrEmpty().not()) {
            option["category_id"] = categoryId
        }

        if (keyword.isNullOrEmpty().not()) {
            option["keyword"] = keyword
        }

        if (discountActivityId.isNullOrEmpty().not()) {
            option["discount_activity_id"] = discountActivityId
        }

        if (minPrice.isNullOrEmpty().not()) {
            option["min_price"] = minPrice
        }

        if (maxPrice.isNullOrEmpty().not()) {
            option["max_price"] = maxPrice
        }
        if (brandIds.isNullOrEmpty().not()) {
            // Brand ids go out under the key android_brand_ids rather than a plain brand key.
            option["android_brand_ids"] = brandIds
        }

        if (series.isNullOrEmpty().not()) {
            option["series"] = series
        }

        if (couponId.isNullOrEmpty().not()) {
            option["coupon_id"] = couponId
        }

        // The cast is unchecked because of generic erasure, so a null sort value still reaches the
        // request map.
        val request = ShopApiProvider.getApi().getMallIndex(option as ArrayMap<String, String>)
        this.request.requestPlain(
            request, SuccessCallback { _, data ->
                mAdapter.setList(data.products)
                // With this off, a first page too short to fill the screen does not trigger
                // loadMore automatically.
                mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

                // 设置广告
                view.showDetail(data.apply { response = ad_data })

                // Both the success and error callbacks end with view.showLoading.
                view.showLoading()
            }, ErrorCallback { _, _ ->
                view.showLoading()
            }, this.isFirstLoad
        )
        // Cleared right after the request is issued, not in a callback, so only the very first
        // refresh passes true to requestPlain, whether or not it succeeds.
        this.isFirstLoad = false
    }

    /**
     * 加载数据
     * @param categoryId 分类 id
     * @param keyword 关键词
     * @param discountActivityId 折扣活动 id
     * @param sort 排序方式
     * @param minPrice 最小价格
     * @param maxPrice 最大价格
     * @param brandIds 品牌 ids
     * @param series 系列名称
     * @param couponId 优惠券 id
     */
    fun loadMore(
        categoryId: String?,
        keyword: String?,
        discountActivityId: String?,
        sort: String?,
        minPrice: String?,
        maxPrice: String?,
        brandIds: String?,
        series: String?,
        couponId: String?
    ) {
        val option = ArrayMap<String, String?>()
        // Incremented before the request and rolled back on failure, so the next loadMore
        // asks for the failed page again.
        val requestedPage = ++this.page
        // For example, after refresh page is 1, so the first loadMore sends "2".
        option["page"] = requestedPage.toString()
        option["sort"] = sort
        if (categoryId.isNullOrEmpty().not()) {
            option["category_id"] = categoryId
        }

        if (keyword.isNullOrEmpty().not()) {
            option["keyword"] = keyword
        }

        if (discountActivityId.isNullOrEmpty().not()) {
            option["discount_activity_id"] = discountActivityId
        }

        if (minPrice.isNullOrEmpty().not()) {
            option["min_price"] = minPrice
        }

        if (maxPrice.isNullOrEmpty().not()) {
            option["max_price"] = maxPrice
        }
        if (brandIds.isNullOrEmpty().not()) {
            option["android_brand_ids"] = brandIds
        }

        if (series.isNullOrEmpty().not()) {
            option["series"] = series
        }

        if (couponId.isNullOrEmpty().not()) {
            option["coupon_id"] = couponId
        }

        val request = ShopApiProvider.getApi().getMallIndex(option as ArrayMap<String, String>)
        // A null or empty products list marks the end of loading; otherwise rows are appended and
        // the module is told the load is complete.
        this.request.requestPlain(request, SuccessCallback { _, body ->
            if (body.products.isNullOrEmpty()) {
                // 加载结束
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.addData(body.products)
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }, ErrorCallback { _, _ ->
            if (this.page == requestedPage) {
                // Rolled back only if page still holds this request's number. If loadMore asked
                // for 3 and a refresh then set page to 1, a late failure leaves page at 1 instead
                // of pushing it to 0.
                this.page--
            }
            // Puts the load-more footer into its failed state so the user can trigger a retry.
            mAdapter.loadMoreModule.loadMoreFail()
        }, false)
    }

    // 鞋款点击监听
    private class SkuClickListener(private val adapter: SkuAdapter) :
        OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Indexes the listener's own adapter rather than the callback parameter, which gives a
            // typed SkuBean.
            val data: SkuBean = this.adapter.data[position]

            // greenChannel bypasses ARouter interceptors; the detail page receives only sku_id.
            ARouter.getInstance()
                .build("/shop/get/detail")
                .withString("sku_id", data.id)
                .greenChannel().navigation()
        }
    }

    companion object
}

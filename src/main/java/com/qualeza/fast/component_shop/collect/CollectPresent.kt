/*
 * Lists the user's collected SKUs. start builds a SkuAdapter and hands it to the view, refresh
 * loads page 1 into it, and loadMore appends later pages. start must run first, because both loads
 * use the lateinit adapter.
 */
package com.qualeza.fast.component_shop.collect

import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.shop.api.ShopApiProvider
import app.shop.ui.SkuAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter

class CollectPresent : CollectContract.Present() {

    private lateinit var mAdapter: SkuAdapter

    private var page: Int = 1
    override fun start() {
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = SkuAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            // Tapping a row opens the detail route with that row's SKU id; greenChannel makes
            // ARouter skip its interceptors.
            setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/shop/get/detail")
                        .withString("sku_id", data[position].id)
                        .greenChannel()
                        .navigation()
            }
        }
        view.setupAdapter(mAdapter)
    }

    fun loadMore() {
        // The page is incremented before the request is built and stepped back if the call
        // fails. For example, after a refresh sets page to 1, the first load more asks for page 2.
        val next = ++page
        request.requestWithCallback(ShopApiProvider.getApi().getCollections(next), SuccessCallback { _, data ->
            if (data.isNullOrEmpty()) {
                // A null or empty page ends paging and leaves page at its incremented value. The
                // error path only decrements while page still equals next, so a refresh that reset
                // page in the meantime is kept.
                mAdapter.loadMoreModule.loadMoreEnd()
                return@SuccessCallback
            }
            mAdapter.addData(data)
            mAdapter.loadMoreModule.loadMoreComplete()
        }, ErrorCallback { _, _ ->
            if (page == next) page--
            mAdapter.loadMoreModule.loadMoreFail()
        }, false)
    }

    fun refresh() {
        request.requestWithCallback(ShopApiProvider.getApi().getCollections(1.also { page = it }), SuccessCallback { _, data ->
            mAdapter.setList(data)
            mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            view.onComplete()
        }, ErrorCallback { _, _ ->
            view.onComplete()
        }, false)

    }

    companion object
}

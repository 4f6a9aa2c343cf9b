/*
 * Loads a brand's products page by page into a SkuAdapter that it shares with the view. start
 * builds the adapter and hands it to the view through bindAdapter. loadBrandInfo fetches page 1
 * together with the brand, refreshProducts reloads page 1 for a new sort, and loadNextPage appends
 * later pages. All three call the same products endpoint and share the page counter.
 */
package com.qualeza.fast.component_shop.zone

import android.view.View
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qualeza.fast.component_shop.entity.brand.BrandZoneRsp
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.shop.ui.SkuAdapter
import app.shop.api.ShopApiProvider

/**
 * 专区
 */
class ZonePresent : ZoneContract.Present() {

    /**
     * Created only in setupAdapter; every load method uses it, so calling one before setupAdapter
     * throws for an uninitialized lateinit.
     */
    private lateinit var mAdapter: SkuAdapter
    /**
     * Last page requested: reset to 1 by refreshProducts and loadBrandInfo, raised by
     * loadNextPage.
     */
    private var page = 1

    private class ItemClickListener(private val adapter: SkuAdapter) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Reads the item from the SkuAdapter it was built with, not from the callback
            // parameter, and opens the detail route with that item's id as sku_id; greenChannel
            // skips ARouter interceptors.
            val bean = this.adapter.data[position]
            ARouter.getInstance().build("/shop/get/detail")
                .withString("sku_id", bean.id)
                .greenChannel()
                .navigation()
        }
    }

    fun setupAdapter() {
        mAdapter = SkuAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            setOnItemClickListener(ItemClickListener(this))
        }
        view.bindAdapter(mAdapter)
    }

    fun refreshProducts(brandId: Int, sort: String) {
        val args = ArrayMap<String, String>()
            args["brand_id"] = brandId.toString()
            args["sort"] = sort
            // Resets the counter while writing the page argument, so the next load-more asks for
            // page 2.
            args["page"] = 1.toString().also { page = 1 }

        request.requestRaw(ShopApiProvider.getApi().getMallProducts(args),object :
                SuccessCallback<BrandZoneRsp> {
                override fun onSuccess(message: String?, rsp: BrandZoneRsp) {
                    // Replaces the whole list with page 1; the load-more state is left unchanged.
                    mAdapter.setList(rsp.products)
                }
            },false)
    }

    fun loadNextPage(brandId: Int, sort: String) {
        // Page is bumped before the request and rolled back when the request fails.
        val next = ++page
        val args = ArrayMap<String, String>().apply {
            // prepend is set to "0" only here; neither the refresh nor the first load sends it.
            this["prepend"] = "0"
            this["brand_id"] = brandId.toString()
            this["sort"] = sort
            this["page"] = next.toString()
        }
        request.requestPlain(ShopApiProvider.getApi().getMallProducts(args),object :
            SuccessCallback<BrandZoneRsp> {
            override fun onSuccess(message: String?, rsp: BrandZoneRsp) {
                // A null or empty page ends paging through loadMoreEnd; otherwise the items are
                // appended and loading is marked complete.
                if(rsp.products.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }else {
                    mAdapter.addData(rsp.products)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        },object : ErrorCallback{
            override fun onError(statusCode: Int, msg: String?) {
                // Rolls back only if nothing reset the counter meanwhile: if refreshProducts set
                // page to 1 while page 4 was loading, page stays 1 instead of dropping to 0.
                if (page == next) page--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        },false)
    }

    fun loadBrandInfo(brandId : Int) {
        val args = ArrayMap<String, String>()
        args["brand_id"] = brandId.toString()
        args["page"] = 1.toString().also { page = 1 }

        request.requestMultiRaw(ShopApiProvider.getApi().getMallProducts(args), object :
            SuccessCallback<BrandZoneRsp> {
            override fun onSuccess(message: String?, rsp: BrandZoneRsp) {
                // The first response also carries the brand, which goes to the view before the
                // list is filled.
                view.showBrand(rsp.brand)
                mAdapter.setList(rsp.products)
                mAdapter.loadMoreModule.apply {
                    // Load more is turned on once the first page is shown.
                    isEnableLoadMore = true
                }
            }
        }, true)
    }

    override fun start() {
        // Builds the adapter and binds it to the view, which has to happen before any load call.
        setupAdapter()
    }
}

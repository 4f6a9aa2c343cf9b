/*
 * Loads the products of one selected shop tab and pages them into a SkuAdapter. start() builds the
 * adapter and hands it to the view. onTabSelected then picks loadRecommend or loadCategory by the
 * tab's resourceable_type, and any other type does nothing. Both loaders share one pageIndex
 * counter: a refresh resets it to 1 and replaces the list, and a later load moves it up by one and
 * appends. Tapping a product opens the detail route with its sku_id.
 */
package com.qualeza.fast.component_shop.frame

import android.view.View
import androidx.collection.ArrayMap
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.shop.api.ShopApiProvider
import app.shop.ui.SkuAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.category.CategoryDetailRsp
import com.qualeza.fast.component_shop.entity.frame.ShopIndexRsp
import com.qualeza.fast.component_shop.entity.frame.SkuBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean
import com.chad.library.adapter.base.listener.OnItemClickListener

class ShopListPresent : ShopListContract.Present() {
    /**
     * Set only by initAdapter and used by every load callback, so start() must run before any load
     * or the lateinit access throws.
     */
    private lateinit var mAdapter: SkuAdapter
    /**
     * Last page asked for; recommend and category loads both read and move this one counter.
     */
    private var pageIndex = 1

    override fun onTabSelected(data: ResourceBean, isRefresh: Boolean) {
        when (data.resourceable_type) {
            "recommend" -> loadRecommend(isRefresh)
            "mall_product_category" -> loadCategory(data.resourceable_id,isRefresh)
        }
    }

    fun initAdapter() {
        mAdapter = SkuAdapter()
        mAdapter.run {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            setOnItemClickListener(ShopProductClickListener(this))
        }
        view.bindAdapter(mAdapter)
    }

    fun loadRecommend(isRefresh:Boolean){
        // Example: with pageIndex 3 and isRefresh false this sends page 4; a refresh sends page 1.
        pageIndex = if (isRefresh) 1 else pageIndex + 1
        request.requestPlain(ShopApiProvider.getApi().getMallList(pageIndex), object : SuccessCallback<ShopIndexRsp> {
            override fun onSuccess(message: String?, rsp: ShopIndexRsp) {
                // A refresh replaces the list, while later pages append; an empty later page goes
                // to loadMoreEnd() instead of appending.
                if(isRefresh){
                    mAdapter.run {
                        setList(rsp.products)
                        // Turned off after a refresh, so load-more is not set off while the first
                        // page does not fill the list.
                        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                    }
                }else {
                    if (rsp.products.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.run {
                            addData(rsp.products)
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, message: String?) {
                // A failed later page moves pageIndex back, so the next load asks for the page
                // that failed again.
                if (!isRefresh) pageIndex--
                mAdapter.loadMoreModule.loadMoreFail()
            }
        }, isRefresh)
    }

    fun loadCategory(categoryId:String,isRefresh: Boolean){
        val map = ArrayMap<String, String>()
        // A refresh assigns 1 to pageIndex and sends it; otherwise the counter is pre-incremented,
        // so from 2 this sends 3. page keeps the value this request used.
        val page = if(isRefresh) 1.also { pageIndex = it } else ++pageIndex
        map["page"] = page.toString()
        map["category_id"] = categoryId

        request.requestPlain(ShopApiProvider.getApi().getMallIndex(map),object : SuccessCallback<CategoryDetailRsp>{
            override fun onSuccess(message: String?, rsp: CategoryDetailRsp) {
                if(isRefresh){
                    mAdapter.run {
                        setList(rsp.products)
                        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                    }
                }else {
                    if(rsp.products.isNullOrEmpty()){
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }else{
                        mAdapter.run {
                            addData(rsp.products)
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        },object : ErrorCallback{
            override fun onError(code: Int, message: String?) {
                // Sets the counter to one below the page this request sent, so page 3 failing
                // leaves pageIndex at 2 whatever other loads did meanwhile.
                if (!isRefresh) pageIndex = page - 1
                mAdapter.loadMoreModule.loadMoreFail()
            }
        },isRefresh)
    }

    /**
     * Only builds and binds the adapter; nothing loads until onTabSelected is called.
     */
    override fun start() {
        initAdapter()
    }

    class ShopProductClickListener(private val adapter: SkuAdapter) :
        OnItemClickListener {
        /**
         * Reads the sku id from the SkuAdapter given at construction, not from the adapter
         * argument, and routes to /shop/get/detail with it as sku_id.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            ARouter.getInstance().build("/shop/get/detail")
                .withString("sku_id",
                    this.adapter.data[position].id
                ).greenChannel().navigation()
        }
    }

    companion object
}

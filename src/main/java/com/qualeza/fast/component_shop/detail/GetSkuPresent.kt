package com.qualeza.fast.component_shop.detail

import androidx.collection.ArrayMap
import app.client.modules.lib.http.callback.ErrorCallback
import app.client.modules.lib.http.callback.SuccessCallback
import app.client.modules.shop.R
import app.shop.api.ShopApiProvider
import shop.detail.handlers.SkuRelatedAdapter
import shop.detail.sku.SkuPickerDialog
import app.shop.ui.SkuAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import com.qualeza.fast.component_shop.entity.detail.SkuUserRsp
import com.qualeza.fast.module_res.aspect.LoginInterceptor
import com.qualeza.fast.module_res.entity.common.leka.LekaStageBean

class GetSkuPresent : GetSkuContract.Present() {
    private lateinit var mSkuAdapter: SkuAdapter

    /**
     * Set by loadDetail. buyNow and showPickDialog read it, so they must run only after the detail
     * has loaded.
     */
    lateinit var response: SkuDetailRsp

    lateinit var response2: SkuUserRsp

    /**
     * Built once on first use and reused afterwards, so it keeps the response it was given at
     * creation.
     */
    private var pickDialog: SkuPickerDialog? = null

    private lateinit var mRelatedAdapter: SkuRelatedAdapter

    var lekaStage: LekaStageBean? = null

    private fun initRelatedAdapter() {
        mRelatedAdapter = SkuRelatedAdapter().apply {
            L(true)
            setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/shop/get/detail")
                        .withString("sku_id", data[position].id)
                        .greenChannel()
                        .navigation()
            }
        }
        view.setRelatedAdapter(mRelatedAdapter)
    }

    private fun initSkuAdapter() {
        mSkuAdapter = SkuAdapter().apply {
            setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/shop/get/detail")
                        .withString("sku_id", data[position].id)
                        .greenChannel()
                        .navigation()
            }
        }
        view.setPresentAdapter(mSkuAdapter)
    }

    /**
     * Adds exactly one unit with buy_now set, then goes to order commit using the id the server
     * returns.
     */
    fun buyNow(skuHolderId: Int, codeId: Int) {
        val params = ArrayMap<String, Int>().apply {
            put("product_id", response.product.id)
            put("color_id", skuHolderId)
            put("size_id", codeId)
            put("quantity", 1)
            put("buy_now", 1)
        }


        request.requestPlain(ShopApiProvider.getApi().addCart(params), SuccessCallback { _, data ->
            if (data.message.isNullOrEmpty()) {
                with(ARouter.getInstance().build("/order/get/commit")) {
                    withString("order_ship_ids", data.id)
                    // Order type is 1 for presale products and 0 otherwise.
                    withInt("order_type", if (response.product.is_presale) 1 else 0)
                }.greenChannel().navigation()
            } else {
                view.showError(data.message ?: "")
            }
        }, true)
    }

    fun loadLekaStage(price: String) {
        request.requestData(ShopApiProvider.getApi().getLekaStages(price), SuccessCallback { _, data ->
            this.lekaStage = data
            view.hideLoading()
        }, true)
    }

    @LoginInterceptor
    fun showPickDialog() {
        // Products not on sale show a message and never open the picker.
        if (!response.product.is_sale) {
            view.showError(mContext.getString(R.string.shop_sku_saled))
            return
        }
        // Later calls reuse the dialog, so a response reloaded after the first call does not reach
        // it.
        if (pickDialog == null) {
            pickDialog = SkuPickerDialog(mContext).apply {
                response = this@GetSkuPresent.response
                setColorListener { skuHolderId, codeId ->
                    buyNow(skuHolderId, codeId)
                }
                setSneakerListener { id, size, price ->
                    ARouter.getInstance().build("/order/sneaker/commit")
                            .withInt("sku_id", id)
                            .withString("order_size", size)
                            .withFloat("order_price", price)
                            .greenChannel()
                            .navigation()
                }
                setCheckItemListener { _, _ ->

                }
            }.also { it.initData() }
        }
        pickDialog?.show()
    }

    /**
     *    加载用户信息
     */
    fun loadUserInfo(commodityId: String) {
        request.requestData(ShopApiProvider.getApi().getSkuUser(commodityId), SuccessCallback { _, data ->
            view.showUserInfo(data.also { response2 = it })
        }, false)
    }

    /**
     *    加载详情信息
     */
    fun loadDetail(commodityId: String) {
        // Related products are filled in before the view receives the detail, and response is
        // stored at the same time.
        request.requestMultiMode(ShopApiProvider.getApi().getSkuDetail(commodityId), SuccessCallback { _, data: SkuDetailRsp ->
            mRelatedAdapter.O(data.product.related_products_data.products)
            view.showSkuDetail(data.also { response = it })
        }, ErrorCallback { _, message ->
            view.showError(message)
        }, true)
    }

    fun addFavorite(commodityId: String) {
        request.requestPlain(ShopApiProvider.getApi().addCollect(ArrayMap<String, String>().apply {
            put("product_id", commodityId)
        }), SuccessCallback { _, data -> }, false)
    }


    fun unfavorite(commodityId: String) {
        request.requestPlain(ShopApiProvider.getApi().updateCollect(commodityId, ArrayMap()), SuccessCallback { _, data -> }, false)
    }


    /**
     * Page used by loadSkuListById and loadMoreSkus, separate from any collect paging.
     */
    private var page: Int = 1

    fun deleteSku(commodityId: String) {
        // Same endpoint as unfavorite but with a _method value of delete in the body.
        request.requestPlain(ShopApiProvider.getApi().updateCollect(commodityId, ArrayMap<String, String>().apply {
            put("_method", "delete")
        }), SuccessCallback { _, data -> }, false)
    }

    fun loadSkuListById(commodityId: String) {
        // Starts from the first page again, so loadMoreSkus continues at page 2.
        page = 1
        request.requestData(ShopApiProvider.getApi().getSkuList(ArrayMap<String, String>().apply {
            put("id", commodityId)
            put("page", page.toString())
        }), SuccessCallback { msg, data ->
            mSkuAdapter.O(data)
        }, false)
    }

    override fun start() {
        // Both adapters must exist before loadDetail or the list loads use them.
        initRelatedAdapter()
        initSkuAdapter()
    }

    fun loadMoreSkus(commodityId: String) {
        request.requestWithCallback(ShopApiProvider.getApi().getSkuList(ArrayMap<String, String>().apply {
            put("id", commodityId)
            // The page is incremented before the request, whatever the result. With an empty or
            // null result, paging ends and nothing is appended.
            put("page", (++page).toString())
        }), SuccessCallback { msg, data ->
            if (data.isNullOrEmpty()) {
                mSkuAdapter.x().r()
                return@SuccessCallback
            }
            mSkuAdapter.d(data)
            mSkuAdapter.x().p()
        }, ErrorCallback { _, _ ->
            mSkuAdapter.x().s()
        }, false)
    }

    fun subscribeRestock(productId: Int) {
        request.requestData(ShopApiProvider.getApi().subscribeRestock(productId), SuccessCallback { message, data ->
            view.showError(message)
            view.showLoading()
        }, false)
    }

    companion object
}

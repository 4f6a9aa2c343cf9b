/*
 * Drives a product detail screen. start creates the related and recommended adapters and gives
 * them to the view. loadDetail and loadUserInfo fetch data, keep it in response and userRsp, and
 * tell the view to show it. Buying starts in showPickDialog: a color and size choice goes to
 * buyNow, which adds to the cart and opens order commit, while a sneaker choice opens the sneaker
 * order route. Adapters must exist before loads, and response must be loaded before buyNow or
 * showPickDialog; the recommended list pages with a shared counter.
 */
package com.qualeza.fast.component_shop.detail

import androidx.collection.ArrayMap
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.R
import app.shop.api.ShopApiProvider
import shop.detail.handlers.SkuRelatedAdapter
import shop.detail.sku.SkuPickerDialog
import app.shop.ui.SkuAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import com.qualeza.fast.component_shop.entity.detail.SkuUserRsp
import com.qualeza.fast.module_res.aspect.LoginAspect
import com.qualeza.fast.module_res.aspect.LoginInterceptor
import com.qualeza.fast.module_res.entity.common.leka.LekaStageBean
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import shop.detail.handlers.GetSkuPresentCall

class GetSkuPresent : GetSkuContract.Present() {
    private lateinit var mSkuAdapter: SkuAdapter

    /**
     * Set only when loadDetail succeeds; buyNow and showPickDialog read it, so calling them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var response: SkuDetailRsp
    val detailResponse get() = response

    /**
     * Set only by a successful loadUserInfo; reading userResponse before that throws the same way.
     */
    lateinit var userRsp: SkuUserRsp
    val userResponse get() = userRsp

    /**
     * Built on the first showPickDialog call and reused afterwards, so it keeps the response it
     * was given at that time.
     */
    private var pickDialog: SkuPickerDialog? = null

    private lateinit var mRelatedAdapter: SkuRelatedAdapter

    /**
     * Filled by loadLekaStage just before showLekaStages is called, so the view can read it here.
     */
    var lekaStage: LekaStageBean? = null

    /**
     * Both adapters route a tap to the detail page with the tapped item's id, so related and
     * recommended items open another detail screen.
     */
    private fun initRelatedAdapter() {
        mRelatedAdapter = SkuRelatedAdapter().apply {
            animationEnable = true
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
     * Adds one unit of the chosen color and size of the loaded product to the cart with buy_now
     * set, then opens order commit with the returned id.
     */
    fun buyNow(skuHolderId: Int, codeId: Int) {
        val params = ArrayMap<String, Int>().apply {
            put("product_id", response.product.id)
            put("color_id", skuHolderId)
            put("size_id", codeId)
            put("quantity", 1)
            put("buy_now", 1)
        }


        request.requestRaw(ShopApiProvider.getApi().addToCart(params), SuccessCallback { _, data ->
            if (data.message.isNullOrEmpty()) {
                with(ARouter.getInstance().build("/order/get/commit")) {
                    withString("order_ship_ids", data.id)
                    withInt("order_type", if (response.product.is_presale) 1 else 0)
                }.greenChannel().navigation()
            } else {
                view.showError(data.message ?: "")
            }
        }, true)
    }

    fun loadLekaStage(price: String) {
        request.request(ShopApiProvider.getApi().getLekaStages(price), SuccessCallback { _, data ->
            this.lekaStage = data
            view.showLekaStages()
        }, true)
    }

    @LoginInterceptor
    fun showPickDialog() {
        // Products not on sale get an error message and no dialog.
        if (!response.product.is_sale) {
            view.showError(mContext.getString(R.string.shop_sku_saled))
            return
        }
        if (pickDialog == null) {
            // initData runs once, after the response and all listeners are set.
            pickDialog = SkuPickerDialog(mContext).apply {
                setResponse(this@GetSkuPresent.response)
                setColorListener { skuHolderId, codeId ->
                    buyNow(skuHolderId, codeId)
                }
                // A sneaker choice skips the cart and goes straight to sneaker order commit with
                // id, size and price.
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
        request.request(ShopApiProvider.getApi().getUserShowInfo(commodityId), SuccessCallback { _, data ->
            view.showUserInfo(data.also { userRsp = it })
        }, false)
    }

    /**
     *    加载详情信息
     */
    fun loadDetail(commodityId: String) {
        // Inside the success callback, related products are listed before response is stored and
        // the view is told; a failure only shows the message.
        request.requestMultiMode(ShopApiProvider.getApi().getProductDetail(commodityId), SuccessCallback { _, data: SkuDetailRsp ->
            mRelatedAdapter.setList(data.product.related_products_data.products)
            view.showSkuDetail(data.also { response = it })
        }, ErrorCallback { _, message ->
            view.showError(message)
        }, true)
    }

    fun sendServerMessage(commodityId: String) {
        // Sends the product id; the result is not used.
        request.request(ShopApiProvider.getApi().sendServerMessage(ArrayMap<String, String>().apply {
            put("product_id", commodityId)
        }), SuccessCallback { _, data -> }, false)
    }


    fun collect(commodityId: String) {
        // Sends an empty body and ignores the result; uncollect differs only in its body.
        request.request(ShopApiProvider.getApi().collectProduct(commodityId, ArrayMap()), SuccessCallback { _, data -> }, false)
    }


    /**
     * Page of the recommended list; loadSkuListById resets it to 1 and loadMoreSkus advances it.
     */
    private var page: Int = 1

    fun uncollect(commodityId: String) {
        // Same endpoint as collect but with a _method value of delete in the body.
        request.request(ShopApiProvider.getApi().collectProduct(commodityId, ArrayMap<String, String>().apply {
            put("_method", "delete")
        }), SuccessCallback { _, data -> }, false)
    }

    fun loadSkuListById(commodityId: String) {
        page = 1
        // Replaces the list with page 1. No error callback is passed, so on failure the list stays
        // as it was.
        request.request(ShopApiProvider.getApi().getRecommended(ArrayMap<String, String>().apply {
            put("id", commodityId)
            put("page", page.toString())
        }), SuccessCallback { msg, data ->
            mSkuAdapter.setList(data)
        }, false)
    }

    /**
     * Must run before loadDetail, loadSkuListById or loadMoreSkus, which use the lateinit
     * adapters.
     */
    override fun start() {
        initRelatedAdapter()
        initSkuAdapter()
    }

    fun loadMoreSkus(commodityId: String) {
        val next = ++page
        request.requestWithCallback(ShopApiProvider.getApi().getRecommended(ArrayMap<String, String>().apply {
            put("id", commodityId)
            // The page is incremented before the request and rolled back if it fails. With an
            // empty or null result, paging ends and nothing is appended.
            put("page", next.toString())
        }), SuccessCallback { msg, data ->
            if (data.isNullOrEmpty()) {
                // The rollback below only runs while page still equals next, so a loadSkuListById
                // that reset page to 1 in the meantime keeps its reset.
                mSkuAdapter.loadMoreModule.loadMoreEnd()
                return@SuccessCallback
            }
            mSkuAdapter.addData(data)
            mSkuAdapter.loadMoreModule.loadMoreComplete()
        }, ErrorCallback { _, _ ->
            if (page == next) page--
            mSkuAdapter.loadMoreModule.loadMoreFail()
        }, false)
    }

    fun receiveCoupon(couponId: Int) {
        request.request(ShopApiProvider.getApi().getMallCoupon(couponId), SuccessCallback { message, data ->
            view.showError(message)
            view.markCouponReceived()
        }, false)
    }

    /**
     * 登录后选择规格（LoginAspect 检查登录）
     */
    fun showPickDialogWithLogin() {
        // Builds a join point for showPickDialog and passes it to LoginAspect's beforeJoinPoint,
        // wrapped with this presenter in GetSkuPresentCall.
        val joinPoint = Factory.makeJP(showPickDialogStaticPart, this, this)
        LoginAspect.aspectOf().beforeJoinPoint(GetSkuPresentCall(arrayOf(this, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Static description of showPickDialog's execution, made once and shared by every
         * showPickDialogWithLogin call.
         */
        private val showPickDialogStaticPart = Factory("GetSkuPresent.kt", GetSkuPresent::class.java).let {
            it.makeSJP("method-execution", it.makeMethodSig("11", "showPickDialog", "com.qualeza.fast.component_shop.detail.GetSkuPresent", "", "", "", "void"), 98)
        }

        /**
         * Runs the instance showPickDialog for the given presenter; the joinPoint argument is not
         * used.
         */
        fun showPickDialog(present: GetSkuPresent, joinPoint: JoinPoint) {
            present.showPickDialog()
        }
    }
}

/*
 * Validates and posts a product order and loads the products behind it, reporting to a
 * GetCommitContract view. loadOrder stores the total and the response before showOrder, so
 * hasResponse becomes true only after a successful load. commitOrder posts nothing until an
 * address id is present and the agreement is checked.
 */
package com.qualeza.fast.component_order.commit.get

import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.R
import app.order.api.OrderApiProvider
import com.qualeza.fast.component_order.entity.get.GetOrderRsp
import com.qualeza.fast.component_order.entity.order.OrderCommitRsp

class GetCommitPresent : GetCommitContract.Present() {

    lateinit var response: GetOrderRsp
    /** Whether the first load has set response; a tap before it is ignored. */
    val hasResponse: Boolean get() = ::response.isInitialized
    /**
     * Copied from the last loaded order; it stays 0 until a load succeeds.
     */
    var totalAmount: Float = 0f

    override fun start() {
    }

    /**
     * An empty address is reported before an unchecked agreement, so each call shows at most one
     * error, and true means both checks passed.
     */
    fun validateAddress(addressId: String, checked: Boolean): Boolean {
        var state = false
        when {
            addressId.isEmpty() -> view.showError(mContext.getString(R.string.order_get_toast_address_empty))

            !checked -> view.showError(mContext.getString(R.string.order_get_toast_protocol))

            else -> state = true
        }
        return state
    }

    fun commitOrder(skuId: String, couponId: String, addressId: String, note: String, checked: Boolean) {
        if (!validateAddress(addressId, checked)) {
            return
        }
        val params = androidx.collection.ArrayMap<String, String>()
        params["client"] = "2"
        params["android_product_ids"] = skuId
        params["coupon_id"] = couponId
        params["address_id"] = addressId
        params["note"] = note
        request.requestRaw(OrderApiProvider.getApi().commitProductOrder(params), object : SuccessCallback<OrderCommitRsp> {
            override fun onSuccess(key: String?, data: OrderCommitRsp) {
                // A reply can arrive and still fail; when success is false the server message is
                // shown instead of moving on.
                if (data.success) {
                    view.showStatus(data.id)
                } else {
                    view.showError(data.message)
                }
            }
        }, true)
    }

    fun loadOrder(skuIds: String) {
        request.requestMultiRaw(OrderApiProvider.getApi().getProductOrdersByIds(skuIds), object : SuccessCallback<GetOrderRsp> {
            override fun onSuccess(key: String?, data: GetOrderRsp) {
                totalAmount = data.total_amount
                view.showSkus(data.products)
                // response is set before showOrder, so the view can already read it there.
                response = data
                view.showOrder(data)
            }
        }, true)
    }

}

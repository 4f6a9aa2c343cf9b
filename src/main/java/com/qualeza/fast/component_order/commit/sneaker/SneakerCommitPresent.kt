/*
 * Loads a sneaker order draft and submits it, reporting results to a SneakerView. loadSneakerOrder
 * stores the server response before calling showCommitResult, and commitOrder later reads its
 * request_id, so a successful load must come first. Errors from either request go to showError
 * with the server message.
 */
package com.qualeza.fast.component_order.commit.sneaker

import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.R
import app.order.api.OrderApiProvider
import com.qualeza.fast.component_order.entity.order.OrderCommitRsp
import com.qualeza.fast.component_order.entity.sneaker.SneakerCommitRsp

class SneakerCommitPresent : SneakerCommitContract.Present() {

    /**
     * Set only in the success callback of loadSneakerOrder; reading it earlier throws
     * UninitializedPropertyAccessException, which hasResponse lets callers avoid.
     */
    lateinit var response: SneakerCommitRsp
    /** Whether the first load has set response; a tap before it is ignored. */
    val hasResponse: Boolean get() = ::response.isInitialized

    override fun start() {
    }

    /**
     * Checks run in order, so a missing address (id 0) is reported before an unchecked agreement;
     * the result is true only when both checks pass.
     */
    fun validateSneakerInput(addressId: Int, checked: Boolean): Boolean {
        var resultState = false
        when {
            addressId == 0 -> view.showError(mContext.getString(R.string.order_sneaker_commit_toast_address))

            !checked -> view.showError(mContext.getString(R.string.order_sneaker_toast_protocol))

            else -> {
                resultState = true
            }
        }
        return resultState
    }

    fun commitOrder(addressId: Int, couponId: String, packageKind: Int, checked: Boolean) {

        if (!validateSneakerInput(addressId, checked)) {
            return
        }

        val params = androidx.collection.ArrayMap<String, String>()
        // request_id comes from the loaded response rather than from the caller, which ties the
        // commit to that draft.
        params["request_id"] = response.request_id.toString()
        params["address_id"] = addressId.toString()
        params["coupon_id"] = couponId
        params["package_kind"] = packageKind.toString()
        request.requestWithCallback(OrderApiProvider.getApi().commitShoeOrder(params), object : SuccessCallback<OrderCommitRsp> {
            override fun onSuccess(key: String?, data: OrderCommitRsp) {
                view.showStatus(data.id)
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, message: String) {
                view.showError(message)
            }
        }, true)
    }

    fun loadSneakerOrder(skuId: Int, size: String, price: Float, requestId: Int) {
        val params = androidx.collection.ArrayMap<String, String>()
        // A nonzero requestId reloads an existing draft by id alone. A requestId of 0 describes a
        // new draft by sku, size and price; for example, a price of 299f is sent as "299.0".
        if (requestId != 0) {
            params["request_id"] = requestId.toString()
        } else {
            params["sku_id"] = skuId.toString()
            params["size"] = size
            params["price"] = price.toString()
        }
        request.requestWithCallback(OrderApiProvider.getApi().getNewSneakerOrder(params), object : SuccessCallback<SneakerCommitRsp> {
            override fun onSuccess(key: String?, data: SneakerCommitRsp) {
                response = data
                view.showCommitResult(data)
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, message: String) {
                view.showError(message)
            }
        }, true)
    }

}

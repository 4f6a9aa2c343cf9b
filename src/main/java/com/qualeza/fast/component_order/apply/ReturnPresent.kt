/*
 * Validates a return reason and submits it for an order, reporting to a ProgressView. submitReturn
 * checks the reason first and only then calls the order API through the inherited request helper.
 * A success calls view.hideProgress. A failure passes the server message to view.showError.
 */
package com.qualeza.fast.component_order.apply

import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.R
import app.order.api.OrderApiProvider

class ReturnPresent : ReturnContract.Present() {

    override fun start() {}

    /**
     * 校验原因
     *
     * @param reason 内容
     */
    private fun validateReason(reason: String): Boolean {
        // Only an empty string fails here, and the view is told why before false is returned.
        return if (reason.isEmpty()) {
            view.showError(mContext.getString(R.string.order_get_return_hint_reason))
            false
        } else true
    }

    /**
     * 提交退货申请
     *
     * @param orderId 订单ID
     * @param reason  原因
     */
    fun submitReturn(orderId: Int, reason: String) {
        // An invalid reason stops here, so no request is made.
        if (!validateReason(reason)) return
        request.requestWithCallback(OrderApiProvider.getApi()
            .submitReturnReason(orderId, reason)
            , object : SuccessCallback<Void> {
                // The response body is Void, so only the callback itself matters and message and
                // data are ignored.
                override fun onSuccess(message: String, data: Void?) {
                    view.hideProgress()
                }
            }, object : ErrorCallback {
                override fun onError(code: Int, message: String) {
                    view.showError(message)
                }
            }, true)
    }
}

/*
 * Validates an express number and uploads it for an order. Only a non-empty number is sent. The
 * server reply drives the view: hideLoading on success, showError with the server message on
 * failure. 176: Rejects only a zero-length number; any other content passes, so trimming must
 * happen before this call. 190: The reply carries no data (Void), so success needs no parsing
 * before the view is told.
 */
package com.qualeza.fast.component_order.express

import app.order.api.OrderApiProvider
import app.res.AppStrings
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

class ExpressPresent : ExpressContract.Present() {

    override fun start() {}

    fun validateNumber(number: String): Boolean {
        return when (number.length) {
            0 -> {
                view.showError(mContext.getString(AppStrings.enterExpressNumber))
                false
            }
            else -> true
        }
    }

    fun submitExpress(orderId: Int, number: String) {
        if (!validateNumber(number))
            return

        request.requestWithCallback(
            OrderApiProvider.getApi().submitReturnExpressNumber(orderId, number),
            object : SuccessCallback<Void> {
                override fun onSuccess(message: String?, data: Void?) {
                    view.hideLoading()
                }
            }, object : ErrorCallback {
                override fun onError(errorCode: Int, message: String) {
                    view.showError(message)
                }
            }, true
        )
    }
}

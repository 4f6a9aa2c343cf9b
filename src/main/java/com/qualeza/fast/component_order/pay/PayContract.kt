/*
 * Declares the pay screen's presenter contract: a BasePresent bound to LekaView that exposes its
 * view and request as mView and mRequest. Loading pay info and each payment step are left
 * abstract.
 */
package com.qualeza.fast.component_order.pay

import app.order.leka.LekaView
import com.qualeza.fast.module_lib.base.BasePresent

abstract class PayContract {
    abstract class Present : BasePresent<LekaView>() {
        val mView: LekaView get() = view
        val mRequest get() = request
        abstract fun payByStage(orderId: Int)
        abstract fun chargeOrder(mode: Int, orderId: Int, payWay: Int)
        abstract fun payByWeb(orderId: Int)
        abstract fun dispatchPay(mode: Int, orderId: Int, payType: Int)
        abstract fun payByWebUrl(mode: Int, orderId: Int)
        abstract fun fetchOrderPayInfo(mode: Int, orderId: Int)
    }
}

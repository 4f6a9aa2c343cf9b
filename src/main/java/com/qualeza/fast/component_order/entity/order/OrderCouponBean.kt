/*
 * Describes an order coupon: amount, status, expiry and display texts, where the nullable strings
 * may be null.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 订单优惠券
 */
class OrderCouponBean {
    var isCheck = false
    var status: Int = 0
    var need_amount: String? = ""
    var id = ""
    var formatted_info: String? = ""
    var amount = 0f
    var exprire_date: String? = ""
    var status_name: String? = ""
}

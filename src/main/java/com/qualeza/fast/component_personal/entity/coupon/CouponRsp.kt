/*
 * Holds one coupon's amounts, texts and flags as mutable fields, defaulting to zero, false or
 * empty strings until assigned.
 */
package com.qualeza.fast.component_personal.entity.coupon

class CouponRsp {
    var amount: Float = 0f
    var id: Int = 0
    var need_amount: Float = 0f
    var title: String? = ""
    var brief: String? = ""
    var valid_time: String? = ""
    var coupon_amount_tip: String? = ""
    var need_amount_tip: String? = ""
    var is_used: Boolean = false
    var is_expired: Boolean = false
}

/*
 * A coupon shown for a SKU: amount, spend threshold, validity text and display tips; the text
 * fields may be null.
 */
package com.qualeza.fast.component_shop.entity.detail

class SkuCouponBean {
    //优惠券id
    var id = 0

    //标题
    var title: String? = ""

    //简介
    var brief: String? = ""

    //金额
    var amount = 0f

    //使用门槛金额
    var need_amount = 0f

    //生效时间
    var valid_time: String? = ""

    var has_coupon = false
    var need_amount_tip: String? = ""
    var coupon_amount_tip: String? = ""
}

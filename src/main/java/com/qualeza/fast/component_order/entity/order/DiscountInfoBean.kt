/*
 * Carries product and shipping discount amounts with tip texts that may be null.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 订单防串-优惠信息
 */
class DiscountInfoBean {
    var product_discount_tips: String? = ""
    var product_discount_amount = 0f
    var express_discount_amount = 0f
    var express_discount_tips: String? = ""
}

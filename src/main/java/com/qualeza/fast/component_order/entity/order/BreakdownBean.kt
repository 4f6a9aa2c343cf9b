/*
 * Holds an order's cost totals as zero-default floats, plus optional discount details and service
 * lines.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 订单费用
 */
class BreakdownBean {
    var discount_info: DiscountInfoBean? = null
    var clean_services: List<CleanServiceBean>? = null
    var total_cost = 0f
    var coupon_amount = 0f
    var discount_amount = 0f
    var express_cost = 0f
}

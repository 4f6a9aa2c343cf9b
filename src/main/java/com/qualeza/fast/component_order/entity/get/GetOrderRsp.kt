/*
 * Carries an order's product lines, coupons, optional ad resource and address, cost figures and
 * rule text. coupons_data and products are lateinit and throw if read unset. The others default to
 * zero, null or empty, and only rule_url is non-null text.
 */
package com.qualeza.fast.component_order.entity.get

import com.qualeza.fast.component_order.entity.order.OrderCouponBean
import com.qualeza.fast.component_order.entity.order.OrderSkuBean
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class GetOrderRsp {
    lateinit var coupons_data: MutableList<OrderCouponBean>
    lateinit var products: List<OrderSkuBean>
    var ad_data: ResourceBean? = null
    var address: OrderAddressBean? = null
    var discount_amount: Float = 0f
    var total_amount: Float = 0f
    var order_type = 0
    var express_cost: Float = 0f
    var products_cost: Float = 0f
    var rule: String? = ""
    var rule_title: String? = ""
    var rule_url = ""
}

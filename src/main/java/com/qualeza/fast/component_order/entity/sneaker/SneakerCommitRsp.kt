/*
 * Model for a sneaker commit response: amounts, coupons, product, address, ad and deal rule text.
 * 66: Coupons and product are lateinit, so reading either before it is set throws
 * UninitializedPropertyAccessException.
 */
package com.qualeza.fast.component_order.entity.sneaker

import com.qualeza.fast.component_order.entity.order.OrderCouponBean
import com.qualeza.fast.component_order.entity.order.OrderSkuBean
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class SneakerCommitRsp {
    var product_amount = 0f
    var buyer_express_fee = 0f
    lateinit var coupons: MutableList<OrderCouponBean>
    var request_id = 0
    lateinit var product: OrderSkuBean
    var ad_data: ResourceBean? = null
    var address: OrderAddressBean? = null
    var deal_rule_url = ""
    var deal_rule_title: String? = ""
    var deal_rule: String? = ""
}

/*
 * Gathers one order's full detail: product, cost breakdown, receiver, tracking list and service
 * contact. Each lateinit field throws if read before it is assigned.
 */
package com.qualeza.fast.component_order.entity.order

import com.qualeza.fast.module_res.entity.common.CustomerServiceBean

/**
 * 说明: 订单详情
 */
class OrderDetailRsp {
    var id = 0
    var number = ""
    var order_category = ""
    var created_time = ""
    lateinit var product: OrderSkuBean
    var status = 0
    var status_name = ""
    var status_tips = ""
    /**
     * Unlike the lateinit fields, this may stay null, so readers must check it.
     */
    var flaw_confirm_data: DefectBean? = null
    lateinit var cost_breakdown: BreakdownBean
    var dunk_express_url: String? = ""
    var zip_tie_code: String = ""
    lateinit var receiver_info: ReceiverBean
    lateinit var express_info: List<ExpressBean>
    lateinit var service_user: CustomerServiceBean
    var package_kind: Int = 0
}

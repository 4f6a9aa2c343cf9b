/*
 * Summarises one order row; product throws if read before assignment.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 订单列表
 */
class OrderListRsp {
    var id: Int = 0
    var number = ""
    var order_category = ""
    var order_amount = 0f
    var status: Int = 0
    var order_service_kind: String = ""
    var status_name = ""
    lateinit var product: OrderSkuBean
}

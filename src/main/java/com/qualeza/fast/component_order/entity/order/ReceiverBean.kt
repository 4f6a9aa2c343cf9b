/*
 * Holds an order's receiver name, phone and address, each empty by default.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 订单收货地址
 */
class ReceiverBean {
    var name = ""
    var phone = ""
    var address = ""
}

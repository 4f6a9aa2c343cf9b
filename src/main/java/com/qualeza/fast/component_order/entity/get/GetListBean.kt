/*
 * Holds one order entry of a list, with its amounts, status and item lines; numbers default to
 * zero, text to empty strings and product_items to null.
 */
package com.qualeza.fast.component_order.entity.get

import com.qualeza.fast.component_order.entity.order.OrderSkuBean

class GetListBean {
    var id: Int = 0
    var kind: Int = 0 //订单类型
    var deposit_amount = 0f
    var tail_amount = 0f
    var product_items: List<OrderSkuBean>? = null

    var status = 0 //订单状态
    var product_quantity:Int = 0
    var status_name: String? = ""
    var number: String? = ""
    var order_info: String? = ""
    var order_amount: String? = ""
    var user_note: String? = ""//用户寄语

}

/*
 * Describes one service line: id, price, name and display text.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 保养服务
 */
class CleanServiceBean {
    var id: Int = 0
    var price = 0f
    var name = ""
    var formated_desc = ""
}

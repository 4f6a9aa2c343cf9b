/*
 * Holds one tracking entry as a single text field, empty by default.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明: 快递跟踪
 */
class ExpressBean {
    var context = ""
}

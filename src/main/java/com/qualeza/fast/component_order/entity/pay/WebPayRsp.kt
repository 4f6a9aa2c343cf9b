/*
 * Holds the URL returned for a web-based payment.
 */
package com.qualeza.fast.component_order.entity.pay

class WebPayRsp {
    var url = ""
}

package com.qualeza.fast.component_order.entity.pay

import e.n.c.o_2

class ChargeRsp {
    var success: Boolean = false
    /**
     * The type is named only by its imported name and carries no fields here, so nothing about its
     * contents is stated.
     */
    var charge: o_2? = null
    var pay_sdk: String? = ""
    var message: String? = ""
    var service_status: String? = ""
}

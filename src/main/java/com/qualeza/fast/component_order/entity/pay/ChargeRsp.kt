/*
 * Response model for a charge request: success flag, charge JSON, SDK name and status text.
 */
package com.qualeza.fast.component_order.entity.pay

import com.google.gson.JsonObject

class ChargeRsp {
    var success: Boolean = false
    var charge: JsonObject? = null
    var pay_sdk: String? = ""
    var message: String? = ""
    var service_status: String? = ""
}

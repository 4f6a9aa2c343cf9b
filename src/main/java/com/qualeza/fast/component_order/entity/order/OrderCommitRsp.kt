package com.qualeza.fast.component_order.entity.order

import com.google.gson.annotations.SerializedName

/**
 * 说明: 提交订单
 */
class OrderCommitRsp {
    /**
     * Gson fills id from either the id or the order_id key.
     */
    @SerializedName(value = "id", alternate = ["order_id"])
    var id: Int = 0
    var success = false
    var message = ""
}

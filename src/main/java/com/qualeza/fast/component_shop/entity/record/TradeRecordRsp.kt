/*
 * One entry of the list that RecordPresent pages into TradeRecordAdapter; every field is a string.
 */
package com.qualeza.fast.component_shop.entity.record

class TradeRecordRsp {
    var user_name: String = ""
    var pay_date: String? = ""
    var formatted_info: String? = ""
    var quantity: String = ""
}

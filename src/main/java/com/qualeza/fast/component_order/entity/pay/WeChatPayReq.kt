/*
 * WeChat Pay app request parameters; the package value is fixed and read-only.
 */
package com.qualeza.fast.component_order.entity.pay

class WeChatPayReq {
    var appid = ""
    var partnerid = ""
    var prepayid = ""
    val packageValue = "Sign=WXPay"
    var nonceStr = ""
    var timeStamp = ""
    var paySign = ""
}

package com.qualeza.fast.module_res.entity.event

/**
 * 支付结果事件：code 为 0 表示支付失败，网页支付回调时为订单 id
 */
class ResultEvent {
    var code: Int = 0
}

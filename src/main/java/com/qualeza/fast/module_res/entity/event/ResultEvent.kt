/*
 * Event carrying a single integer result code, zero until set.
 */
package com.qualeza.fast.module_res.entity.event

/**
 * 支付结果事件：code 为网页支付带回的订单号，0 表示失败
 */
class ResultEvent {
    var code: Int = 0
}

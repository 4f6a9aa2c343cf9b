/*
 * A data row for one instalment plan: fee ratio, fees, repayments and a selection flag.
 */
package com.qualeza.fast.module_res.entity.common.leka

class LekaItemBean {
    /**
     * Stored as a Float, unlike the fees, which are strings.
     */
    var handle_fee_ratio = 0f
    var isCheck = false
    var mon_handle_fee: String? = ""
    var tag: String? = ""
    var fq_num: String="" //分期数
    var less_handle_fee: String?="" //固定手续费
    var total_repay_fee: String?="" //总还款
    var mon_pay: String?="" //每期
    var mark: String?="" //提示:如最多
}

/*
 * Order payment details: amounts, enabled pay methods and repayment plans for several instalment
 * options. 23: Lateinit, so reading it before the parser or caller assigns a list throws
 * UninitializedPropertyAccessException.
 */
package com.qualeza.fast.component_order.entity.pay

import com.qualeza.fast.module_res.entity.common.leka.LekaItemBean

class OrderPayRsp {
    var order_number = ""

    var total_cost = ""
    var remain_amount = 0f
    lateinit var pay_way_enabled: List<Int>

    var support_ixlelor = false
    var ixlelor_total_cost: String? = ""

    var fql_dspt: String? = ""
    var fql_remain_amount: String? = ""
    var fql_repayments: MutableList<LekaItemBean>? = null

    var wei_hua_repayments: MutableList<LekaItemBean>? = null
    var weihua_message: String? = ""
    var china_ums_repayments: MutableList<LekaItemBean>? = null
    var pay_tips: String? = ""
}

/*
 * Holds the credit limit, the profit and the list of instalment plans offered.
 */
package com.qualeza.fast.module_res.entity.common.leka

class LekaResultBean {
    /*额度*/
    var total_avl_credit: String? = ""
     /*所需字段-- 利润*/
    var profit: String? = ""

    var cal_list: List<LekaItemBean>? = null
}

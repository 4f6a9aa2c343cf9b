/*
 * Holds bill values; strings default to empty and integers to zero, so no field starts null.
 */
package com.qualeza.fast.component_personal.entity.frame

class BillBean {
    var user_repay_day: String = ""
    var total_un_repay_amount: String = ""
    var month: String = ""
    var year: Int = 0
    var repay_url: String = ""
    var max_overdue: Int = 0
    var subtitle: String = ""
}

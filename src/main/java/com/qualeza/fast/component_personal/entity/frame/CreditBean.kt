/*
 * Holds credit values, defaulting to empty strings, zero and false when unset.
 */
package com.qualeza.fast.component_personal.entity.frame

class CreditBean {
    var total_avl_credit: String = ""
    var pocket_available_credit: String = ""
    var new_user_flag: Int = 0

    var lend_money: Boolean = false
    var agent: Int = 0
}

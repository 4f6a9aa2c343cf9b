/*
 * Balance record: a float amount plus title, time and brief text.
 */
package com.qualeza.fast.component_balance.entity.balance

class BalanceRsp {
    var amount = 0f
    var title = ""
    var time = ""
    var brief = ""
}

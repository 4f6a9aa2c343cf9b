/*
 * Withdrawal data: the remaining amount, the nullable account and phone, and the verification
 * flag.
 */
package com.qualeza.fast.component_balance.entity.withdraw

class WithdrawRsp {
    var remain_amount = 0f
    var alipay_account: String? = ""
    var phone: String? = ""
    var id_verified = false
}

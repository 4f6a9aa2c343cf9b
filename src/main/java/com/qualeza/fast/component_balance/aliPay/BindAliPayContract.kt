/*
 * Declares the abstract presenter for Alipay binding, reporting to a WithdrawVerifyView.
 */
package com.qualeza.fast.component_balance.aliPay

import app.balance.verify.WithdrawVerifyView
import com.qualeza.fast.module_lib.base.BasePresent

class BindAliPayContract {
    abstract class Present : BasePresent<WithdrawVerifyView>()
}

/*
 * Declares the withdraw presenter base, typed to a WithdrawListener view.
 */
package com.qualeza.fast.component_balance.withdraw

import app.balance.dialog.WithdrawListener
import com.qualeza.fast.module_lib.base.BasePresent

/**
 *
 *  <calc>
 *      提现契约
 *  </calc>
 *
 *
 */
abstract class WithdrawContract {

    abstract class Present : BasePresent<WithdrawListener>()
}

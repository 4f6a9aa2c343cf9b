/*
 * Declares the presenter base for the balance detail screen, bound to a BalanceListener view.
 */
package com.qualeza.fast.component_balance.detail

import app.balance.adapter.BalanceListener
import com.qualeza.fast.module_lib.base.BasePresent

interface BalanceDetailContract {
    abstract class Present :
        BasePresent<BalanceListener>() {
    }
}

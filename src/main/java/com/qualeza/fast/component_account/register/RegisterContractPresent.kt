/*
 * Presenter base type for the register screen, bound to a VerifyView.
 */
package com.qualeza.fast.component_account.register

import app.user.verify.VerifyView
import com.qualeza.fast.module_lib.base.BasePresent

interface RegisterContract {
    abstract class Present : BasePresent<VerifyView>()
}

/*
 * Declares the abstract presenter type, with PasswordResetView as its view.
 */
package com.qualeza.fast.component_account.bind

import com.qualeza.fast.module_lib.base.BasePresent

import app.user.password.PasswordResetView

class BindContract {
    abstract class Present : BasePresent<PasswordResetView>()
}

/*
 * Presenter base type for the logout screen, bound to a LoginView.
 */
package com.qualeza.fast.component_account.logout

import app.user.login.LoginView
import com.qualeza.fast.module_lib.base.BasePresent

interface LogoutContract {
    abstract class Present : BasePresent<LoginView>()
}

/*
 * Declares the presenter base type bound to PopupTipView, which LoginPresent extends.
 */
package com.qualeza.fast.component_account.login

import com.qualeza.fast.module_lib.base.BasePresent
import app.popup.PopupTipView

class LoginContract {

    abstract class Present : BasePresent<PopupTipView>()
}

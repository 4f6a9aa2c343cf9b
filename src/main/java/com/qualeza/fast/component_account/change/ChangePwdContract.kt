/*
 * Declares the abstract presenter type, with PhoneBindView as its view.
 */
package com.qualeza.fast.component_account.change

import com.qualeza.fast.module_lib.base.BasePresent

import app.user.phone.PhoneBindView

class ChangePwdContract {
    abstract class Present : BasePresent<PhoneBindView>()
}

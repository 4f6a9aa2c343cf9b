/*
 * Declares the presenter base for the reset screen, bound to CaptchaView.
 */
package com.qualeza.fast.component_account.forget

import app.user.captcha.CaptchaView
import com.qualeza.fast.module_lib.base.BasePresent

class ForgetPwdContract {

    abstract class Present : BasePresent<CaptchaView>()
}

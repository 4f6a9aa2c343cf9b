/*
 * Validates the reset form and, if it passes, posts phone, code and new password to the user API,
 * reporting the outcome back to the view.
 */
package com.qualeza.fast.component_account.forget

import androidx.collection.ArrayMap
import app.ids.AppStrings
import app.user.api.UserApiProvider
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.util.RegexValidator

class ForgetPwdPresent : ForgetPwdContract.Present() {
    override fun start() {

    }

    /**
     * Checks fields in a fixed order and shows only the first failing hint, returning false; e.g.
     * a valid phone with code "12345" stops at the code-length check. Code and password need at
     * least six characters, and the repeat must equal the password exactly.
     */
    fun validateInputs(phone: String?, code: String?, pwd: String?, pwdRepeat: String?): Boolean {
        if (phone.isNullOrEmpty()) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_phone_empty))
        } else if (!RegexValidator.isPhoneNumber(phone)) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_phone_invalid))
        } else if (code.isNullOrEmpty()) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_code_empty))
        } else if (code.length < 6) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_code_invalid))
        } else if (pwd.isNullOrEmpty()) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_newly_empty))
        } else if (pwd.length < 6) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_newly_invalid))
        } else if (pwdRepeat.isNullOrEmpty()) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_repeat_empty))
        } else if (pwd != pwdRepeat) {
            view.showMessage(mContext.getString(AppStrings.forget_hint_repeat_invalid))
        } else {
            return true
        }
        return false
    }

    fun resetPassword(phone: String?, code: String?, password: String?, pwdRepeat: String?) {
        // Invalid input ends here; the hint was already shown by validateInputs.
        if (!validateInputs(phone, code, password, pwdRepeat)) return

        // The repeat value is not included, and after validation every value here is non-null.
        val params = ArrayMap<String, String?>()
        params["phone"] = phone
        params["code"] = code
        params["password"] = password
        request.requestWithCallback(UserApiProvider.userApi.resetPassword(params as ArrayMap<String, String>), object : SuccessCallback<Void> {
            override fun onSuccess(tag: String, value: Void?) {
                view.onSuccess()
            }
        }, ErrorCallback { _, message -> view.showMessage(message) }, true)
    }

    companion object
}

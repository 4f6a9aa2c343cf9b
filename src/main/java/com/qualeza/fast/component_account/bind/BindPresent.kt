/*
 * Binds a phone in two server calls. It first validates the input, then verifies the SMS code, and
 * only when verification succeeds does it request the phone update. Failures at any stage go to
 * view.showMessage. A successful update shows a toast and calls view.dismissLoading, which the
 * activity treats as success.
 */
package com.qualeza.fast.component_account.bind

import androidx.collection.ArrayMap
import com.qualeza.fast.R
import app.user.api.UserApiProvider
import app.util.RegexValidator
import com.qualeza.fast.module_lib.util.toast.ToastUtil

class BindPresent : BindContract.Present() {

    /**
     * 提交绑定.
     */
    fun submitBind(phone: String, code: String) {
        // 验证参数
        if (!validateInput(phone, code)) {
            return
        }

        val params = ArrayMap<String, String>().apply {
            put("phone", phone)
            put("code", code)
        }
        // The success callback chains into verifyPhone, so updatePhone is never requested unless
        // the code check succeeds.
        request.requestWithCallback(UserApiProvider.userApi.verifySmsCode(params), { _, _ ->
            verifyPhone(phone)
        }, { _: Int, message ->
            view.showMessage(message)
        }, true)
    }

    /**
     * 绑定手机.
     */
    fun verifyPhone(phone: String) {
        request.requestWithCallback(
                UserApiProvider.userApi.updatePhone(phone),
                { message, _ ->
                    if (message.isNullOrEmpty()) {
                        ToastUtil.show(R.string.user_bind_success)
                        view.dismissLoading()
                    } else {
                        view.showMessage(message)
                    }
                }, { _: Int, message ->
            view.showMessage(message)
        }, true)
    }

    /**
     * 验证非空校验.
     */
    private fun validateInput(phone: String, code: String): Boolean {
        // The checks run in order and only the first failing one is reported. For example, a valid
        // phone with code "12345" passes the first three checks and hits the length rule.
        when {
            phone.isEmpty() ->

                view.showMessage(mContext.getString(R.string.user_bind_phone_hint))

            !RegexValidator.isPhoneNumber(phone) ->

                view.showMessage(mContext.getString(R.string.user_bind_phone_invalid))

            code.isEmpty() ->

                view.showMessage(mContext.getString(R.string.user_bind_verify_code_hint))

            // Only a minimum of 6 characters is enforced, so longer codes pass this check.
            code.length < 6 ->

                view.showMessage(mContext.getString(R.string.user_bind_code_error))

            else ->
                return true
        }
        // This is reached only after one of the error branches has shown a message.
        return false
    }

    override fun start() {}

}

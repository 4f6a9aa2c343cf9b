/*
 * Checks the Alipay account and name entered on the bind screen and sends them to the balance API.
 * validateInput shows a message and returns false on the first empty field. bindAccount posts both
 * values as a form through request.requestWithCallback. It calls view.onSuccess when the request
 * succeeds and shows the server's message when it fails.
 */
package com.qualeza.fast.component_balance.aliPay

import com.qualeza.fast.R
import app.balance.api.BalanceApiProvider
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import androidx.collection.ArrayMap

class BindAliPayPresent : BindAliPayContract.Present() {
    /**
     * validate user's input
     */
    fun validateInput(account: String, name: String): Boolean {
        // Account is checked first, so with both fields empty only the account message appears.
        // Returning false keeps the activity from calling bindAccount.
        when {
            account.isEmpty() -> view.showMessage(mContext.getString(R.string.balance_bind_alipay_account_empty))
            name.isEmpty() -> view.showMessage(mContext.getString(R.string.balance_bind_alipay_name_empty))
            else -> return true
        }
        return false
    }

    /**
     * bind user's account
     */
    fun bindAccount(account: String, name: String) {
        val form = ArrayMap<String, String>()
        form["account"] = account
        form["name"] = name
        request.requestWithCallback(
                BalanceApiProvider.balanceApi.bindAlipayAccount(form),
                object : SuccessCallback<Void> {
                    override fun onSuccess(message: String, result: Void?) {
                        view.onSuccess()
                    }
                },
                object : ErrorCallback {
                    override fun onError(code: Int, message: String) {
                        view.showMessage(message)
                    }
                },
                true
        )
    }

    override fun start() {
    }
}

/*
 * Drives account cancellation for LogoutActivity. loadNotice fetches the notice text. revokeToken
 * calls cancelAccount and, on success, chains to logoutRemote, which calls refresh and then clears
 * the local session whatever the result. Errors from the notice and cancellation requests reach
 * the view through showMessage, and the local logout ends with view.reset.
 */
package com.qualeza.fast.component_account.logout

import app.user.api.UserApiProvider
import app.model.text.TextHolder
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.util.FlagHolder
import app.chat.ChatUserManager
import app.pay.FqlPay as ExternalLinkOpener
import app.storage.SpUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.module_res.router.IApiService

class LogoutPresent : LogoutContract.Present() {


    override fun start() {
        loadNotice()
    }

    /**
     * Both callbacks call logout, so the user is still signed out locally when the refresh request
     * fails.
     */
    fun logoutRemote() {
        request.requestPlain(
            ARouter.getInstance().navigation(IApiService::class.java).refresh(),
            object : SuccessCallback<Void> {
                override fun onSuccess(message: String?, data: Void?) {
                    logout()
                }
            },
            object : ErrorCallback {
                override fun onError(code: Int, error: String) {
                    logout()
                }
            },
            false
        )
    }

    /**
     * Sets the shared FlagHolder flag to true, which RegisterActivity.reset sets back to false.
     * Removes the stored login, user_data and cookie entries, clears chat and ExternalLinkOpener
     * user data, then hands navigation to the view.
     */
    private fun logout() {
        FlagHolder.enabled = true
        SpUtil.remove("login")
        SpUtil.remove("user_data")
        SpUtil.remove("cookie")
        ChatUserManager.getInstance().logoutAndClear()
        ExternalLinkOpener.clearUserData()
        view.reset()
    }

    fun revokeToken() {
        request.requestWithCallback(
            UserApiProvider.userApi.cancelAccount(),
            object : SuccessCallback<Void> {
                override fun onSuccess(message: String?, data: Void?) {
                    logoutRemote()
                }
            },
            object : ErrorCallback {
                // Nothing is cleared on this path; the account stays signed in and only the
                // message is shown.
                override fun onError(code: Int, message: String) {
                    view.showMessage(message)
                }
            },
            true
        )
    }


    fun loadNotice() {
        request.requestWithCallback(
            UserApiProvider.userApi.getCancelAccountNotice(),
            object : SuccessCallback<TextHolder> {
                override fun onSuccess(message: String?, data: TextHolder) {
                    view.showError(data.text)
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
}

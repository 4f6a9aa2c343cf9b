/*
 * Handles logout for the settings screen: it sends the sign-out request and then, on success or
 * failure, wipes stored session data before telling the view.
 */
package com.qualeza.fast.component_setting.frame

import app.util.FlagHolder
import app.chat.ChatUserManager
import app.pay.FqlPay as ExternalLinkOpener
import app.ui.dialog.LoadingDialog
import com.qualeza.fast.R
import app.setting.api.SettingApiProvider
import com.orhanobut.hawk.Hawk

/**
 * 设置Presenter
 */
class SettingPresent : SettingContract.Present() {
    // 带更新提示文字的加载框
    val updateDialog by lazy {
        val dialog = LoadingDialog()
        dialog.create(mContext)
        val string = mContext.getString(R.string.setting_update_loading)
        dialog.setMessage(string)
        dialog
    }

    override fun start() {}

    fun logout() {
        // Both callbacks call onLogoutSuccess, so a failed request still signs the user out on the
        // device.
        request.requestPlain(
            SettingApiProvider.api.signOut(), { _, _ ->
                onLogoutSuccess()
            }, { _, _ ->
                onLogoutSuccess()
            }, true
        )
    }

    fun checkUpdate() {
    }

    /**
     * 清除本地数据
     */
    private fun clearLocalData() {
        FlagHolder.enabled = true

        // Deletes stored entries by key, so these keys must match the keys used when saving.
        Hawk.delete("login")
        Hawk.delete("user_data")
        Hawk.delete("cookie")

        ChatUserManager.getInstance().logoutAndClear()

        ExternalLinkOpener.clearUserData()
    }

    fun onLogoutSuccess() {
        // Clears data before the view navigates to login.
        clearLocalData()
        view.onLogout()
    }
}

/*
 * Changes the password and refreshes the local session. validateInputs rejects bad input, and then
 * updatePassword is sent. An empty msg in the response counts as success and triggers
 * loginAfterChange. That step signs in again with the stored nick_name and the new password, saves
 * the returned user with the new password under user_data, sets the login flag and finally calls
 * view.onSuccess. Any failure message from the update call is shown through view.showMessage.
 */
package com.qualeza.fast.component_account.change

import com.qualeza.fast.module_res.entity.user.UserRsp

import androidx.collection.ArrayMap
import com.qualeza.fast.R
import app.user.api.UserApiProvider
import com.qualeza.fast.module_lib.util.toast.ToastUtil
import com.orhanobut.hawk.Hawk

class ChangePwdPresent : ChangePwdContract.Present() {

    /**
     * 验证各个参数合法性.
     */
    private fun validateInputs(userPwd: Boolean, pwd: String?, newPwd: String?, reNewPwd: String?): Boolean {
        // The outer condition combines every rule so that a single false is returned. The inner
        // when picks the message for the first rule that fails. For example, an old password given
        // with "abc123" and "abc124" passes both length checks and reports the inconsistency
        // message.
        when {
            ((!userPwd && pwd.isNullOrEmpty()) || // 原密码为空
                    newPwd.isNullOrEmpty() || // 新密码是否为空
                    reNewPwd.isNullOrEmpty() || // 确认新密码是否为空
                    newPwd.length < 6 || // 密码小于6位
                    reNewPwd.length < 6 || // 密码小于6位
                    newPwd != reNewPwd // 2个密码不一致
                    ) -> {

                when {
                    (!userPwd && pwd.isNullOrEmpty()) ->

                        view.showMessage(mContext.getString(R.string.change_password_old_enter))

                    newPwd.isNullOrEmpty() ->

                        view.showMessage(mContext.getString(R.string.change_password_new_enter))

                    reNewPwd.isNullOrEmpty() ->

                        view.showMessage(mContext.getString(R.string.change_password_confirm_enter))

                    // The earlier null-or-empty checks let these length reads treat the strings as
                    // non-null.
                    newPwd.length < 6 ->

                        view.showMessage(mContext.getString(R.string.change_password_new_rule))

                    reNewPwd.length < 6 ->

                        view.showMessage(mContext.getString(R.string.change_password_confirm_rule))

                    newPwd != reNewPwd ->

                        view.showMessage(mContext.getString(R.string.change_password_inconsistent))
                }
                return false
            }
            else ->
                return true
        }
    }

    /**
     * 修改密码.
     */
    fun changePassword(userPwd: Boolean, oldPwd: String?, newPwd: String?, reNewPwd: String?) {
        // 1、参数校验
        if (!validateInputs(userPwd, oldPwd, newPwd, reNewPwd)) {
            return
        }

        // 2、提交修改
        val params = ArrayMap<String, String?>().apply {
            // The old password is put even when userPwd is true, where it may be empty or null.
            put("old_password", oldPwd)
            put("new_password", newPwd)
        }
        request.requestRaw(UserApiProvider.userApi.updatePassword(params as ArrayMap<String, String>), { _, response ->
            if (response.msg.isNullOrEmpty()) {
                // The !! cannot fail here because validation has already rejected a null newPwd.
                loginAfterChange(newPwd!!)
                ToastUtil.show(R.string.change_password_success)
            } else {
                view.showMessage(response.msg ?: "")
            }
        }, true)
    }

    /**
     * 自己更改完密码，自己登录掉一次，刷新本地用户信息.
     */
    private fun loginAfterChange(newPwd: String) {
        // 1、自动登录
        val account = Hawk.get("user_data", UserRsp()).nick_name
        val params = ArrayMap<String, String?>().apply {
            put("user[email_or_name]", account)
            put("user[password]", newPwd)
        }
        request.requestRaw(UserApiProvider.userApi.signIn(params as ArrayMap<String, String>), { _, rsp ->
            // 2、更新，存储用户信息
            rsp.password = newPwd
            Hawk.put("user_data", rsp)
            Hawk.put("login", true)

            // 回调给activity
            view.onSuccess()
        }, true)
    }

    /**
     * Nothing happens at start; all work begins from changePassword.
     */
    override fun start() {}

}

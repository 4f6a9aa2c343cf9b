/*
 * Holds the login logic for LoginActivity. Password login posts form fields to signIn, while
 * platform login asks ShareSDK for user info and sends it as JSON to oauthLogin. Both paths reject
 * closed accounts with a message and otherwise end in onUserLoggedIn, which saves the user to
 * SpUtil, restores chat login, opens phone binding when no phone is linked and tells the view to
 * finish. Platform results arrive through PlatformLoginListener, which records the provider for
 * the activity's recent-login hint and hands the request back to the main thread. Request errors
 * are shown as the server's message.
 */
package com.qualeza.fast.component_account.login

import android.os.Handler
import android.os.Looper
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.wechat.friends.Wechat
import com.qualeza.fast.module_res.entity.user.UserRsp
import androidx.collection.ArrayMap as CompactMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import com.qualeza.fast.R
import app.user.api.UserApiProvider
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.chat.ChatUserManager
import com.google.gson.Gson as JsonSerializer
import com.alibaba.android.arouter.launcher.ARouter
import app.storage.SpUtil

class LoginPresent : LoginContract.Present() {

    /**
     * Nothing is sent unless validateInput passes; the map keys are the form field names passed to
     * signIn.
     */
    fun login(account: String, password: String, agreement: Boolean) {
        if (validateInput(account, password, agreement)) {
            val data = CompactMap<String, String>().also {
                it["user[email_or_name]"] = account
                it["user[password]"] = password
            }
            request.requestPlain(UserApiProvider.userApi.signIn(data),
                    object : SuccessCallback<UserRsp> {

                        override fun onSuccess(requestTag: String, data: UserRsp?) {
                            if (data!!.is_closed) {
                                view.showMessage(context2.getString(R.string.user_login_account_disable))
                            } else {
                                onUserLoggedIn(data)
                            }
                        }
                    }, object : ErrorCallback {
                override fun onError(code: Int, msg: String) {
                    view.showMessage(msg)
                }
            }, true)
        }
    }

    /**
     * Checks run in order and only the first failure is shown: empty account, then empty password,
     * then unchecked agreement.
     */
    fun validateInput(account: String, password: String, checked: Boolean): Boolean {
        if (account.isEmpty()) {
            view.showMessage(context2.getString(R.string.user_login_hint_account))
        } else if (password.isEmpty()) {
            view.showMessage(context2.getString(R.string.user_login_hint_password))
        } else if (!checked) {
            view.showMessage(context2.getString(R.string.user_login_hint_protocol))
        } else return true
        return false
    }

    /**
     * The saved values feed the activity: "user_name" prefills the account field on the next
     * visit.
     */
    fun onUserLoggedIn(user: UserRsp) {
        // 存储部分用户信息
        SpUtil.put("user_name", user.nick_name)
        // 存储用户信息
        SpUtil.put("user_data", user)
        // 更新登录标志
        SpUtil.put("login", true)
        SpUtil.put("token", user.token)

        ChatUserManager.get().restoreLogin()
        // bind_has_phone is always false in this branch; bind_force comes from the server's
        // need_binding_phone.
        if (!user.has_phone)
            ARouter.getInstance().build("/user/bindPhone")
                    .withBoolean("bind_force", user.need_binding_phone)
                    .withBoolean("bind_has_phone", user.has_phone)
                    .greenChannel().navigation()
        // This runs even when the bind-phone screen was opened, so the login screen closes behind
        // it.
        view.dismissPopup()
    }

    /**
     * SSO is turned off, and the cached authorization is cleared after the listener is set and
     * before the user is asked, so each attempt asks the user again.
     */
    fun loginWithPlatform(platformName: String) {
        ShareSDK.getPlatform(platformName).also {
            it.SSOSetting(false)
            it.setPlatformActionListener(PlatformLoginListener(platformName))
            it.removeAccount(true) // 取消授权
            // Requests user info through the listener set above; a successful result arrives in
            // PlatformLoginListener.onComplete.
            it.showUser(null)
        }
    }

    fun loginWithThirdParty(params: CompactMap<String, Any>, platform: String) {
        // Gson turns the nested maps into one JSON object body, with the oauth map as an inner
        // object.
        val data = RequestBody.create("application/json".toMediaTypeOrNull(), JsonSerializer().toJson(params))
        request.requestPlain(UserApiProvider.userApi.oauthLogin(data),
                object : SuccessCallback<UserRsp> {
                    public override fun onSuccess(requestTag: String, data: UserRsp?) {
                        if (data!!.is_closed) {
                            view.showMessage(context2.getString(R.string.user_login_account_disable))
                        } else {
                            // platform is the ShareSDK name passed from the listener, not the
                            // short provider string.
                            data.platform = platform
                            onUserLoggedIn(data)
                        }
                    }
                }, object : ErrorCallback {
            override fun onError(code: Int, msg: String) {
                view.showMessage(msg)
            }
        }, true)
    }

    override fun start() {}

    private inner class PlatformLoginListener internal constructor(private val platformName: String) : PlatformActionListener {

        /**
         * Any platform name other than Weibo or WeChat falls to "qq", which matches the activity's
         * fallback button.
         */
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            val provider: String
            provider = when (platform.name) {
                SinaWeibo.NAME -> "weibo"
                Wechat.NAME -> "weixin"
                else -> "qq"
            }
            // This is stored before the request, so the hint still shows even if the server login
            // later fails.
            SpUtil.put("login_recently", provider)
            // 三方登录参数
            val oauth = CompactMap<String, Any?>().also {
                // WeChat uses the unionid from the result map; other platforms use the platform's
                // stored user id.
                it["uid"] = if (platform.name == Wechat.NAME) hashMap["unionid"] else platform.db.userId
                it["name"] = platform.db.userName ?: ""
                // Only the exact value "女" maps to female; anything else, including an empty
                // value, becomes male.
                it["gender"] = if ("女" == platform.db.userGender) "female" else "male"
                it["provider"] = provider
                it["token"] = platform.db.token ?: ""
                it["avator_url"] = platform.db.userIcon
                it["expires_at"] = platform.db.expiresTime
            }

            //发送登陆请求
            Handler(Looper.getMainLooper()).post(PlatformLoginRunnable(CompactMap<String, Any>().also {
                // The wrapped map goes through a main-looper Handler, so the request and any view
                // calls run on the UI thread, whichever thread delivered this callback.
                it["oauth"] = oauth
                it["device"] = 1
            }))
        }

        /**
         * Failure and cancel end silently: no message is shown and the recent provider is not
         * written.
         */
        override fun onError(platform: Platform, i: Int, throwable: Throwable) {}
        override fun onCancel(platform: Platform, i: Int) {}

        /**
         * Keeps the platformName from listener creation, so loginWithThirdParty tags the user with
         * that name.
         */
        private inner class PlatformLoginRunnable internal constructor(private val params: CompactMap<String, Any>) : Runnable {

            override fun run() {
                loginWithThirdParty(params, platformName)
            }
        }
    }
}

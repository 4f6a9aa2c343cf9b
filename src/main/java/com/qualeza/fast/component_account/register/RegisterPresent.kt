/*
 * Drives the registration screen along two paths: phone sign-up and third-party sign-in.
 * submitRegister checks the phone, code, password and agreement locally and only then calls
 * register. register verifies the SMS code, builds an account form and sends it to the register
 * endpoint in one RxJava chain. authorize asks ShareSDK for the user of a chosen platform and, on
 * completion, hands a nested form to loginWithOauth, which stores the returned user data and
 * restores the chat login. Both network paths share the lazily built loading dialog, end with
 * view.reset on success or view.showMessage on failure, and are disposed with the lifecycle.
 */
package com.qualeza.fast.component_account.register

import android.os.Handler
import android.os.Looper
import com.qualeza.fast.R
import app.user.api.UserApiProvider
import app.ui.dialog.LoadingDialog
import app.http.error.ErrorHandler
import app.chat.ChatUserManager
import app.util2.GenderParser
import app.util.RegexValidator
import androidx.collection.ArrayMap
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.util.UUID

/**
 * 注册控制器
 */

class RegisterPresent : RegisterContract.Present() {
    /** manage progress */
    private val loadingDialog by lazy { LoadingDialog().apply { create(mContext) } }

    companion object {
        /**
         * Key of the nested provider map in the login form, so the JSON body reads {"oauth":
         * {...}, "device": 1}.
         */
        private const val FORM_OAUTH = "oauth"
    }

    /**
     * 第三方登录
     */
    fun authorize(platformName: String) {
        val platform: Platform = ShareSDK.getPlatform(platformName)
        platform.SSOSetting(false)
        platform.setPlatformActionListener(object : PlatformActionListener {
            // Maps the platform result into the backend's oauth form. Wechat gives provider
            // "weixin" with uid taken from the "unionid" entry. SinaWeibo gives "weibo" with uid
            // from the stored user id. Any other platform is sent as "qq", with uid from the
            // stored user id and union_id from "unionid". Every platform other than QQ sends an
            // empty union_id.
            override fun onComplete(p: Platform, i: Int, hashMap: HashMap<String, Any>) {
                // prepare form
                val provider = when (p.name) {
                    Wechat.NAME -> "weixin"
                    SinaWeibo.NAME -> "weibo"
                    else -> "qq"
                }
                val avatorUrl = p.db.userIcon
                val uid = if (p.name == Wechat.NAME) hashMap["unionid"] else p.db.userId
                val unionId = if (p.name == QQ.NAME) hashMap["unionid"] else ""
                val name = p.db.userName ?: ""
                // Any gender value other than the one compared here, including null, is sent as
                // "male".
                val gender = if (p.db.userGender == "女") "female" else "male"
                val token = p.db.token ?: ""
                val expireAt = p.db.expiresTime
                // main form
                val oauth = ArrayMap<String, Any?>()
                oauth["uid"] = uid
                oauth["union_id"] = unionId
                oauth["name"] = name
                oauth["gender"] = gender
                oauth["provider"] = provider
                oauth["token"] = token
                oauth["avator_url"] = avatorUrl
                oauth["expires_at"] = expireAt
                // final form
                val form = ArrayMap<String, Any>()
                form[FORM_OAUTH] = oauth
                // Here device is the number 1, while register sends the string "1".
                form["device"] = 1
                // login with oauth
                val handler = Handler(Looper.getMainLooper())
                // Posting to the main looper makes loginWithOauth, which shows the dialog, run on
                // the main thread whichever thread delivered this callback.
                handler.post { loginWithOauth(form) }
            }

            override fun onCancel(platform: Platform, i: Int) {
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
            }
        })
        // Drops any stored authorization before showUser, so sign-in goes through the platform
        // again instead of reusing a cached account. The result arrives in the listener set above,
        // which has to be attached before this call.
        platform.removeAccount(true)
        platform.showUser(null)
    }

    /**
     * 注册
     */
    fun register(phone: String, code: String, password: String) {
        // The dialog goes up before the server is contacted, and both subscribe branches cancel
        // it.
        loadingDialog.show()
        // sms captcha
        val form = ArrayMap<String, String>()
        form["phone"] = phone
        form["code"] = code
        UserApiProvider
                .userApi
                .verifySmsCode(form)
                .map { baseResponse ->
                    if (!baseResponse.status) {
                        // Throwing inside map ends the chain with an error. A rejected SMS code
                        // therefore never reaches register and goes straight to the error branch
                        // with msg as its message.
                        throw Throwable(baseResponse.msg)
                    }
                }
                .map {
                    val data = ArrayMap<String, String>()
                    // A random UUID without its four hyphens gives a 32-character hex nickname.
                    data["nick_name"] = UUID.randomUUID().toString().replace("-", "")
                    data["gender"] = GenderParser.parseGender("")
                    data["phone"] = phone
                    data["password"] = password
                    data["device"] = "1"
                    data
                }
                .flatMap { d ->
                    UserApiProvider.userApi.register(d)
                }
                .map { baseResponse ->
                    if (!baseResponse.status) {
                        // The register reply gets the same check: status false turns msg into the
                        // error shown by the view.
                        throw Throwable(baseResponse.msg)
                    }
                }
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({
                    // On success the dialog is closed and the form reset. AutoDispose stops
                    // delivery once the lifecycle scope has ended.
                    loadingDialog.cancel()
                    view.reset()
                }, { error ->
                    loadingDialog.cancel()
                    val exception = ErrorHandler.toApiException(error)
                    // Falls back to an empty string when the converted exception carries no
                    // message.
                    view.showMessage(exception.message ?: "")
                })
    }

    /**
     * 注册提交
     */
    fun submitRegister(phone: String, code: String, password: String, agree: Boolean) {
        // Checks run in order and only the first failure is shown. For example, code "12345"
        // passes the empty check but fails length < 6, so the captcha error appears and no request
        // is made.
        when {
            phone.isEmpty() -> view.showMessage(mContext.getString(R.string.view_phone_empty_hint))
            !RegexValidator.isPhoneNumber(phone) -> view.showMessage(mContext.getString(R.string.view_phone_error_hint))
            code.isEmpty() -> view.showMessage("请输入验证码")
            code.length < 6 -> view.showMessage("验证码错误")
            password.isEmpty() -> view.showMessage("请输入登录密码")
            password.length < 6 -> view.showMessage("密码长度不小于6位")
            !agree -> view.showMessage("您尚未勾选协议条款，请同意后提交")
            else -> register(phone, code, password)
        }
    }

    /**
     * 第三方绑定登录
     */
    fun loginWithOauth(form: ArrayMap<String, Any>) {
        loadingDialog.show()
        // Gson writes the nested maps as JSON. With default Gson settings, null values such as a
        // missing uid are left out of the body.
        val body = RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), Gson().toJson(form))
        // login with oauth
        UserApiProvider
                .userApi
                .oauthLogin(body)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .map {
                    // store user data
                    Hawk.put("user_data", it)
                    // Because observeOn(mainThread) comes before this map, these writes (with
                    // user_data above) and restoreLogin run on the main thread. The token and
                    // login flag are saved before view.reset is called.
                    Hawk.put("token", it.token)
                    Hawk.put("login", true)
                    // restore chat login
                    ChatUserManager.getInstance().restoreLogin()
                }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
                .subscribe({
                    loadingDialog.cancel()
                    view.reset()
                }, { error ->
                    loadingDialog.cancel()
                    val exception = ErrorHandler.toApiException(error)
                    view.showMessage(exception.message ?: "")
                })
    }

    /**
     * Nothing runs at start; requests begin only when authorize, submitRegister, register or
     * loginWithOauth is called.
     */
    override fun start() {
    }
}

/*
 * Drives the account screen by loading binding settings and linking third-party logins.
 * loadSettings fetches the bindings, stores them in response and hands them to the view. authorize
 * shows a notice, clears any stored ShareSDK authorization for the platform and asks for the
 * user's details. When that completes, it builds an oauth JSON payload and posts login to the main
 * thread; login sends it to bindOauth and calls loadSettings again on success, so the screen
 * updates. firstLoad makes only the first loadSettings call pass true to requestMultiRaw.
 */
package com.qualeza.fast.component_setting.account

import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import app.setting.api.SettingApiProvider
import com.qualeza.fast.component_setting.entity.index.SettingRsp
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_res.entity.user.UserRsp
import app.util2.GenderParser
import com.google.gson.Gson

/**
 * 账号与安全页面
 */
class AccountPresent : AccountContract.Present() {
    /**
     * This is assigned only in the loadSettings success callback, and reading it earlier throws
     * UninitializedPropertyAccessException, which is why the view checks hasResponse.
     */
    lateinit var response: SettingRsp
    /** Whether the first load has set response; a tap before it is ignored. */
    val hasResponse: Boolean get() = ::response.isInitialized
    private var firstLoad = true

    /**
     * start
     */
    override fun start() {
    }

    /**
     * authorize
     */
    fun authorize(toastId: Int, platformName: String) {
        val toast = mContext.getString(toastId)
        // The notice goes through the view's error callback, so on the account screen it shows as
        // a snackbar before authorization starts.
        view.onError(toast)

        val wechat = ShareSDK.getPlatform(platformName)
        wechat.SSOSetting(false)
        wechat.platformActionListener = object : PlatformActionListener {
            /**
             * on complete
             */
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any?>) {

                // Any platform name other than "Wechat" or "SinaWeibo", QZone included, maps to
                // "qq". For example, "SinaWeibo" becomes "weibo".
                val provider = (when (platform.name) {
                    "Wechat" -> "weixin"
                    "SinaWeibo" -> "weibo"
                    else -> "qq"
                })
                val params = ArrayMap<String, Any?>().apply {
                    // For WeChat the uid is the unionid from the returned user map; other
                    // platforms use the stored userId.
                    this["uid"] = if (platform.name == Wechat.NAME) hashMap["unionid"] else platform.db.userId
                    this["name"] = platform.db.userName
                    this["gender"] = GenderParser.parseGender(platform.db.userGender)
                    this["provider"] = provider
                    // A missing token is sent as an empty string, while the other fields may stay
                    // null.
                    this["token"] = platform.db.token ?: ""
                    this["avator_url"] = platform.db.userIcon
                    this["expires_at"] = platform.db.expiresTime
                }

                val map = ArrayMap<String, String>()
                // The whole params map goes as one JSON string under "oauth", with "device" fixed
                // to "1".
                map["oauth"] = Gson().toJson(params)
                map["device"] = "1"
                // The listener is not assumed to run on the main thread, so login and the view
                // updates that follow are posted to the main looper.
                Handler(Looper.getMainLooper()).post(Runnable { login(map, provider) })
            }

            /**
             * on error
             */
            override fun onError(platform: Platform, i: Int, throwable: Throwable) {}

            /**
             * on cancel
             */
            override fun onCancel(platform: Platform, i: Int) {}
        }
        // Clearing the stored account before showUser makes the platform go through authorization
        // again instead of reusing an earlier login.
        wechat.removeAccount(true)
        // 取授权用户信息
        wechat.showUser(null)
    }

    /**
     * login
     */
    fun login(params: ArrayMap<String, String>, platform: String) {
        request.requestRaw(SettingApiProvider.api.bindOauth(params), object : SuccessCallback<UserRsp> {
            /**
             * on success
             */
            override fun onSuccess(msg: String?, bean: UserRsp?) {
                // A successful bind reloads the settings so the bound state and disabled button
                // appear; no failure handling is added here.
                loadSettings()
            }
        }, true)
    }

    /**
     * load settings
     */
    fun loadSettings() {
        // `firstLoad.also` passes the current value and then clears it, so the first call sends
        // true and every later call sends false.
        request.requestMultiRaw(SettingApiProvider.api.getBinding(),
                object : SuccessCallback<SettingRsp> {
                    /**
                     * on success
                     */
                    override fun onSuccess(msg: String?, bean: SettingRsp) {
                        // response is set before the view is notified, so hasResponse is already
                        // true when the screen renders.
                        response = bean
                        view.onSettingLoaded(bean)
                    }
                }, firstLoad.also {
            firstLoad = false
        })
    }
}

package com.qualeza.fast.component_account.register.step_one

import android.os.Handler
import android.os.Looper

import androidx.collection.ArrayMap

import app.core.modules.account.R
import app.core.modules.account.api.UserApi
import app.core.modules.res.im.rong.RongHelper
import app.core.modules.res.util.RegexUtils

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.wechat.friends.Wechat

import com.qualeza.fast.module_res.entity.user.UserRsp
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import okhttp3.MediaType
import okhttp3.RequestBody

class RegisterPresent : RegisterContract.Present() {

    companion object

    /**
     * 验证输入格式
     */
    fun validateInput(
        phone: String,
        code: String,
        password: String,
        isAgreed: Boolean
    ): Boolean {
        // Checks run in a fixed order and only the first failing rule is reported; true is
        // returned only when every rule passes.
        if (phone.isEmpty()) {
            view.showMessage(mContext.getString(R.string.view_phone_empty_hint))
        } else if (!RegexUtils.isPhone(phone)) {
            view.showMessage(mContext.getString(R.string.view_phone_error_hint))
        } else if (code.isEmpty()) {
            view.showMessage(mContext.getString(R.string.user_register_hint_code_empty))

        } else if (code.length < 6) {
            view.showMessage(mContext.getString(R.string.user_register_hint_code_error))

        } else if (password.isEmpty()) {
            view.showMessage(mContext.getString(R.string.user_register_hint_pwd_empty))

        } else if (password.length < 6) {
            view.showMessage(mContext.getString(R.string.user_register_hint_pwd_error))

        } else if (!isAgreed) {
            view.showMessage(mContext.getString(R.string.user_register_hint_protocol))

        } else {
            return true
        }

        return false
    }

    override fun start() {

    }

    /**
     * 第三方登录
     */
    fun loginWithPlatform(platformName: String) {
        val platform = ShareSDK.getPlatform(platformName)
        // SSOSetting(false) keeps client-based single sign-on rather than forcing web
        // authorisation.
        platform.SSOSetting(false)

        //回调监听
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(
                platform: Platform,
                errorCode: Int,
                hashMap: java.util.HashMap<String, Any>
            ) {
                //platform——对应用类型平台的抽象
                //hashMap——第三方平台的原始用户信息
                //根据第三方类型来片判断
                val type = when (platform.name) {
                    //微信
                    Wechat.NAME -> "weixin"
                    //微博
                    SinaWeibo.NAME -> "weibo"
                    //QQ
                    else -> "qq"
                }

                val oauth = ArrayMap<String, Any?>().apply {
                    //用户唯一的标识 unionID微信开放平台才有
                    put(
                        "uid", if (platform.name == Wechat.NAME) hashMap["unionid"]
                        else platform.db.userId
                    )
                    //用户名
                    put("name", platform.db.userName ?: "")
                    //用户的性别
                    put("gender", if (platform.db.userGender == "女") "female" else "male")
                    //第三方 类型
                    put("provider", type)
                    //token
                    put("token", platform.db.token ?: "")
                    //融云用户头像
                    put("avator_url", platform.db.userIcon)
                    put("expires_at", platform.db.expiresTime)
                }

                val map = ArrayMap<String, Any>().apply {
                    put("oauth", oauth)
                    put("device", 1)//app 所对应的值
                }

                // Platform callbacks may come off the main thread, so the request is posted to the
                // main looper before touching the model and view.
                Handler(Looper.getMainLooper()).post {
                    submitThirdPartyLogin(map, platformName)
                }
            }

            override fun onCancel(platform: Platform, errorCode: Int) {
                //platform ——对应用类型平台的抽象
            }

            override fun onError(platform: Platform, errorCode: Int, throwable: Throwable) {
                //platform——对应用类型平台的抽象
                //throwable——错误的详细信息
            }
        })
        //true表示必须要重新授权
        platform.removeAccount(true)
        platform.showUser(null)
    }

    /**
     * 提交第三方登录请求
     */
    fun submitThirdPartyLogin(
        params: ArrayMap<String, Any>,
        platform: String
    ) {
        // The map is sent as a JSON body; nested oauth values that are null are dropped by Gson's
        // default serialisation.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),//json
            Gson().toJson(params)
        )
        model.request(
            UserApi.getService()
                .oauthLogin(requestBody), success = { _, data ->
                //本地登录状态的缓存
                data.platform = platform
                onLoginSucceeded(data)
            },
            isShowDialog = true
        )
    }

    /**
     * 登录成功 保存登录状态
     */
    fun onLoginSucceeded(t: UserRsp) {
        // User data is cached before the chat connection, which may read it.
        Hawk.put("user_data", t)
        Hawk.put("login", true)
        RongHelper.getInstance().connect()
        view.close()
    }

    /**
     * 开始注册 验证码比对
     */
    fun register(
        phone: String,
        code: String,
        password: String,
        isAgreed: Boolean
    ) {
        // Nothing is sent to the server unless local validation passes; the failing rule's message
        // has already been shown.
        if (!validateInput(phone, code, password, isAgreed)) return

        val map = ArrayMap<String, String>().apply {
            put("phone", phone)
            put("code", code)
        }
        // Only the verification outcome matters here: success moves to step two, while an error
        // shows the server's message and keeps the user on this page.
        model.requestWithError(
            UserApi.getService()
                .verifyCode(map), success = { _, _ ->//不用管接口有没返回数据 调用失败才是关键需要返回的数据格式
            view.navigateToRegister2()
        },
            error = { _, message ->
                //显示错误消息
                view.showMessage(message)
            },
            isShowDialog = true
        )
    }
}

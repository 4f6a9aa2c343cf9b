/*
 * A button-like text view that requests an SMS verification code for a phone number and then locks
 * itself for a 90 second countdown. A click runs sendCode, which reads the number from the
 * attached EditText if one is set, otherwise from phoneStr, and validates it. It then posts either
 * the withdraw request or the register/reset request, chosen by codeType. Only a successful
 * response starts the countdown, and the start and complete listeners fire around it. The host
 * must register this view as a lifecycle observer so that onDestroy stops the timer and releases
 * the request manager.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.PlaceholderRes
import app.StringRes
import app.util.RegexValidator
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import app.http.error.RetrofitApi
import network.request.HttpRequestManager
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * codeType:
 * 0 获取注册短信 v2/users/v2_register_code
 * 1 获取找回密码短信v2/users/v2_reset_password_code
 * 2 获取提现身份验证短信 api/sindex/my/withdraw_code
 */

class SendCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), LifecycleObserver {

    /**
     * 倒数计时用
     */
    private var disposable: Disposable? = null

    /**
     * 接口请求区分
     */
    private var codeType = 0            //验证码类型 0:注册 1:重置密码 2:提现

    /**
     * 手机号码
     */
    private var phoneStr: String = ""

    /**
     * 编辑框
     */
    private var phoneEditText: EditText? = null

    /**
     * 倒计时开始
     */
    private var onStartListener: (() -> Unit)? = null


    /**
     * 倒计时完成
     */
    private var onCompleteListener: (() -> Unit)? = null

    fun setCodeType(codeType: Int) {
        this.codeType = codeType
    }

    fun setEtPhone(etPhone: EditText) {
        phoneEditText = etPhone
    }

    fun setOnCompleteListener(listener: () -> Unit) {
        onCompleteListener = listener
    }

    fun setOnStartListener(listener: () -> Unit) {
        onStartListener = listener
    }

    fun setPhoneStr(phoneStr: String) {
        this.phoneStr = phoneStr
    }


    /**
     * Styling and the click handler are applied after the superclass has read its XML attributes,
     * so these values replace any text, color or background given in XML.
     */
    init {
        setNormalState()
    }

    /**
     * 初始化
     */
    private fun setNormalState() {
        setTextSize(12f)
        setBackgroundResource(PlaceholderRes.sendCodeBackground)
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        text = this.getString(StringRes.sendCodeText)
        isClickable = true
        isEnabled = true
        setOnClickListener {
            sendCode()
        }
    }

    private fun getString(strId: Int): String {
        return context.getString(strId)
    }

    /**
     *  倒计时
     */
    private fun startCountdown() {
        //toast
        Toast.makeText(context, getString(StringRes.codeSent), Toast.LENGTH_SHORT).show()
        // A disabled view does not perform clicks, so no second request can start while the
        // countdown runs.
        isEnabled = false
        onStartListener?.invoke()

        // interval emits 0 at once and then once every second. The label therefore shows 90
        // immediately, 60 when count is 30 and 1 at count 89. At count 90, ninety seconds in, the
        // timer is disposed and the view is restored. Emissions are moved to the main thread
        // because they update the view.
        disposable =
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count ->
                    if (count != null && count == 90L) {
                        disposable?.dispose()
                        isEnabled = true
                        text = getString(StringRes.sendCodeText)
                        onCompleteListener?.invoke()
                    } else {
                        text = context.getString(
                            StringRes.resendCountdown,
                            (90 - count).toString()
                        )
                    }
                }
    }

    /**
     * 手机号码校验
     */
    private fun validatePhone(phone: String): Boolean {
        // Empty input and input rejected by RegexValidator each show their own toast. Only a
        // number that passes the regex returns true.
        return when {
            phone.isEmpty() -> {
                Toast.makeText(context, getString(StringRes.phoneEmpty), Toast.LENGTH_SHORT).show()
                false
            }
            RegexValidator.isPhoneNumber(phone) -> {
                true
            }
            else -> {
                Toast.makeText(context, getString(StringRes.phoneInvalid), Toast.LENGTH_SHORT)
                    .show()
                false
            }
        }
    }


    /**
     * 发送验证码方法
     */
    private fun sendCode() {
        // An attached EditText always takes precedence over phoneStr, even when its text is empty.
        val phoneNumber: String = if (phoneEditText != null) {
            phoneEditText?.text.toString()
        } else {
            this.phoneStr
        }
        if (!this.validatePhone(phoneNumber)) return
        // codeType 2 goes to the withdraw endpoint. Every other value uses the register/reset
        // path.
        if (codeType == 2) {
            this.sendWithdrawCode(phoneNumber)
        } else {
            this.sendRegisterOrResetCode(phoneNumber)
        }
    }

    /**
     * 获取验证码
     */
    private fun sendRegisterOrResetCode(phoneNumber: String) {
        val params = ArrayMap<String, String>()
        params.put("phone", phoneNumber)

        //签名生成 token 接口校验
        val token = signWithHmac(phoneNumber)
        params.put("token", token)
        // This value fills the {url} path segment of postUserCode, so 0 posts to
        // v2/users/v2_register_code and 1 posts to v2/users/v2_reset_password_code.
        val url = when (codeType) {
            0 -> "v2_register_code"
            1 -> "v2_reset_password_code"
            else -> ""
        }
        // The countdown starts only from onSuccess. An error just shows the server's message in a
        // toast.
        mRequest.requestWithCallback(
            RetrofitApi.getInstance().retrofit.create(ApiService::class.java).postUserCode(url, params),
            callBack = object : SuccessCallback<Void> {
                override fun onSuccess(msg: String, t: Void?) {
                    startCountdown()
                }
            },
            errorCallback = object : ErrorCallback {
                override fun onError(code: Int, msg: String) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }, loading = true
        )
    }

    /**
     * 提现短信验证码
     */
    fun sendWithdrawCode(phone: String) {
        // Unlike the register path, only the encoded phone is sent, in the token field, and no
        // HMAC is computed.
        mRequest.requestWithCallback(
            RetrofitApi.getInstance().retrofit.create(ApiService::class.java).postWithdrawCode(encodePhone(phone)),
            callBack = object : SuccessCallback<Void> {
                override fun onSuccess(msg: String, t: Void?) {
                    startCountdown()
                }
            },
            errorCallback = object : ErrorCallback {
                override fun onError(code: Int, msg: String) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }

            }, loading = true
        )
    }

    /**
     * 加密
     */
    private fun encodePhone(phoneNumber: String): String {
        // Takes the characters at indices 0, 2, 3, 5, 7, 9 and 10, so the input needs at least 11
        // characters. Each mapped digit is joined into a 7-character result, and a non-digit maps
        // to empty and shortens it.
        return mapDigit(phoneNumber[0].toString()) +
                mapDigit(phoneNumber[2].toString()) +
                mapDigit(phoneNumber[3].toString()) +
                mapDigit(phoneNumber[5].toString()) +
                mapDigit(phoneNumber[7].toString()) +
                mapDigit(phoneNumber[9].toString()) +
                mapDigit(phoneNumber[10].toString())
    }

    /**
     * Substitutes a single digit string for another one. Any other input becomes an empty string.
     */
    private fun mapDigit(digit: String): String {
        return when (digit) {
            "0" -> "8"
            "1" -> "4"
            "2" -> "9"
            "3" -> "3"
            "4" -> "0"
            "5" -> "1"
            "6" -> "2"
            "7" -> "6"
            "8" -> "7"
            "9" -> "5"
            else -> ""
        }
    }


    /**
     * 使用HmacSHA256签名
     */
    private fun signWithHmac(phoneNumber: String): String =
        Mac.getInstance("HmacSHA256").let { sha256_HMAC ->
            val key =
                "YOUR_HMAC_SECRET_KEY".toByteArray(Charsets.UTF_8)
            // A new Mac is created and keyed on every call, using the UTF-8 bytes of the fixed key
            // string.
            sha256_HMAC.init(SecretKeySpec(key, "HmacSHA256"))
            // HmacSHA256 yields 32 bytes, which bytesToHex turns into 64 hex characters.
            val mac = sha256_HMAC.doFinal(phoneNumber.toByteArray(Charsets.UTF_8))
            bytesToHex(mac)
        }

    /**
     * byte[] 转换成十六进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (byte in bytes) {
            // Masking with 0xFF removes the sign extension from toInt, so byte -1 becomes 255 and
            // prints as ff rather than ffffffff.
            val hex = Integer.toHexString(
                0xFF and byte
                    .toInt()
            )
            // toHexString drops leading zeros, so byte 10 gives a and is padded to 0a, keeping
            // exactly two characters per byte.
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }


    /**
     * Retrofit creates this interface on each request from the shared RetrofitApi instance. Both
     * calls are form-encoded POSTs that return a BaseResponse with no data.
     */
    interface ApiService {

        /**
         * 提现短信
         */
        @FormUrlEncoded
        @POST("api/sindex/my/withdraw_code")
        fun postWithdrawCode(@Field("token") token: String): Observable<BaseResponse<Void>>


        /**
         * 获取验证码
         */
        @FormUrlEncoded
        @POST("v2/users/{url}")
        fun postUserCode(
            @Path("url") url: String,
            @FieldMap params: ArrayMap<String, String>
        ): Observable<BaseResponse<Void>>

    }


    /**
     * Runs only if this view was added as an observer to a lifecycle. It stops a running countdown
     * and releases mRequest.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable?.dispose()
        mRequest.release()
    }

    /**
     * 请求管理
     */
    private val mRequest by lazy { HttpRequestManager(context) }
}

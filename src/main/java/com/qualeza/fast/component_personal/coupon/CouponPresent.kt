/*
 * Checks and submits coupon exchange codes for CouponActivity. exchange first runs
 * checkExchangeCode, which either shows the bind-phone dialog, asks for a code through the view,
 * or lets the request go to ApiManager. The server's message is shown for success and error alike.
 */
package com.qualeza.fast.component_personal.coupon

import app.personal.api.ApiManager
import app.res2.PersonalStrings
import app.storage.SpUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.afollestad.materialdialogs.MaterialDialog
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

/**
 * 我的优惠券
 */
class CouponPresent : CouponContract.Present() {
    /**
     * 绑定手机对话框
     */
    private val dialog by lazy {
        // Built on first use and reused; the positive button routes to the bind-phone screen, the
        // negative one only closes it.
        MaterialDialog(mContext)
                .message(PersonalStrings.personal_bind_phone_hint)
                .positiveButton(PersonalStrings.personal_bind_phone_confirm) {
                    ARouter.getInstance()
                            .build("/user/bindPhone")
                            .navigation()
                }
                .negativeButton(PersonalStrings.personal_cancel)
    }

    /**
     * True only when no phone binding is needed and the code is non-empty; each false path has
     * already told the user why.
     */
    fun checkExchangeCode(exchangeCode: String): Boolean {
        return when {
            // Checked first, so a user who must bind a phone gets the dialog even when the code is
            // empty.
            SpUtil.get("user_data", UserRsp()).need_binding_phone -> {
                dialog.show()
                false
            }
            exchangeCode.isEmpty() -> {
                view.showMessage(mContext.getString(PersonalStrings.personal_coupon_exchange_hint))
                false
            }
            else -> true
        }
    }

    /**
     * 兑换优惠券码
     */
    fun exchange(code: String) {

        if (!checkExchangeCode(code))
            return
        request.requestWithCallback(ApiManager.api.checkCode(code), object : SuccessCallback<Void> {
            override fun onSuccess(message: String, rsp: Void?) {
                view.showMessage(message)
            }
        }, object : ErrorCallback {
            override fun onError(code: Int, message: String) {
                view.showMessage(message)
            }
        }, true)
    }

    /**
     * Nothing to set up: the dialog and requests are created on demand.
     */
    override fun start() {

    }
}

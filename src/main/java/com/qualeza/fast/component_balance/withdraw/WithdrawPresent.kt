/*
 * Fetches withdraw info and submits withdrawals through BalanceApiProvider, reporting results to a
 * WithdrawListener view. loadData keeps the latest result in response, which the activity reads
 * for its limits and checks. withdraw sends the amount and phone code as string parameters. On
 * success it passes the server message and new remaining balance to onWithdrawProgress; on failure
 * it passes the error text to onError.
 */
package com.qualeza.fast.component_balance.withdraw

import androidx.collection.ArrayMap
import app.balance.api.BalanceApiProvider
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.component_balance.entity.withdraw.WithdrawRsp

/**
 *
 *  <calc>
 *      提现类
 *  </calc>
 *
 *
 */
class WithdrawPresent : WithdrawContract.Present() {

    override fun start() {
    }

    /**
     * Only the first loadData call passes true to requestMultiMode: also returns the current
     * value, then flips it to false for later reloads.
     */
    private var firstShow = true
    lateinit var response: WithdrawRsp

    fun withdraw(amount: Float, phoneCode: String) {
        val params = ArrayMap<String, String>()
        // The Float is sent in its Kotlin string form; for example, 12.5f becomes "12.5".
        params["amount"] = amount.toString()
        params["code"] = phoneCode
        request.requestWithCallback(
            BalanceApiProvider.balanceApi.submitWithdraw(params),
            callBack = object : SuccessCallback<WithdrawRsp> {
                override fun onSuccess(message: String?, data: WithdrawRsp?) {
                    // The view gets the remaining balance from the response, not the submitted
                    // amount.
                    view.onWithdrawProgress(message!!, data?.remain_amount!!)
                }
            },
            errorCallback = object : ErrorCallback {
                override fun onError(code: Int, message: String) {
                    view.onError(message)
                }
            }, loading = false
        )
    }

    /**
     * 加载全局信息
     */
    fun loadData() {
        val balanceReq = BalanceApiProvider.balanceApi.getWithdrawInfo()
        val successCallback = object : SuccessCallback<WithdrawRsp> {
            override fun onSuccess(message: String?, data: WithdrawRsp?) {
                // Each reload replaces response, so the activity's limits follow the latest server
                // data.
                this@WithdrawPresent.response = data!!
                view.onWithdrawSuccess(data)
            }
        }
        val errorCallback = object : ErrorCallback {
            override fun onError(code: Int, message: String) = view.onMessage(message)
        }
        request.requestMultiMode(balanceReq, successCallback, errorCallback, firstShow.also { firstShow = false })
    }
}

/*
 * Withdrawal callbacks: success with the response, progress with a URL and amount, messages and
 * errors.
 */
package app.balance.dialog

import com.qualeza.fast.component_balance.entity.withdraw.WithdrawRsp

interface WithdrawListener {

    fun onWithdrawSuccess(response: WithdrawRsp)

    fun onWithdrawProgress(url: String, amount: Float)

    fun onMessage(message: String)

    fun onError(message: String)
}

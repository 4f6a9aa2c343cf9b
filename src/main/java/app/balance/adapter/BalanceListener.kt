/*
 * Callback contract with three hooks: an adapter being bound, a text message, and completion.
 */
package app.balance.adapter

import com.chad.library.adapter.base.BaseQuickAdapter

interface BalanceListener {

    fun onAdapterBound(adapter: BaseQuickAdapter<*, *>)

    fun onMessage(message: String)

    fun onComplete()
}

/*
 * Screen contract for trade records: it shows a text message and accepts the list adapter.
 */
package app.main.feature.shop.record

import com.chad.library.adapter.base.BaseQuickAdapter

interface TradeRecordView {
    /** 展示信息 */
    fun showMessage(tips: String)

    fun bindAdapter(adapter: BaseQuickAdapter<*, *>)
}

/*
 * Contract the order list presenter drives: it hands over the adapter, opens details or payment,
 * shows a message and signals that loading has ended.
 */
package app.order.list

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.entity.order.OrderListRsp

interface OrderListView {
    /**
     * 设置适配器
     */
    fun setupAdapter(adapter: BaseQuickAdapter<*, *>)
    /**
     * 打开订单详情
     */
    fun openDetail(data: OrderListRsp, index: Int)
    /**
     * 打开支付页面
     */
    fun openPay(orderId: Int, orderType: Int)
    /**
     * 显示信息
     */
    fun showMessage(message: String)
    /**
     * 加载完成
     */
    fun onComplete()
}

/*
 * Same contract as OrderListView but without payment: the presenter supplies the adapter, opens
 * details, shows messages and ends loading.
 */
package app.order.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.entity.order.OrderListRsp

interface OrderView {
    /**
     * 设置适配器
     */
    fun setupAdapter(adapter: BaseQuickAdapter<*, *>)
    /**
     * 打开订单详情
     */
    fun openDetail(data: OrderListRsp, index: Int)
    /**
     * 显示信息
     */
    fun showMessage(message: String)
    /**
     * 加载完成
     */
    fun onComplete()
}

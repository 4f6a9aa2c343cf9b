/*
 * Contract the other-orders page implements: receive the list adapter, open an order's detail by
 * position, signal completion and show a message.
 */
package com.qualeza.fast.component_order.record.other

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.entity.order.OrderListRsp

/**
 * 其他订单页面
 */
interface OtherOrderView {
    fun setAdapter(adapter: BaseQuickAdapter<*, *>)
    fun openOrderDetail(data: OrderListRsp, position: Int)
    fun onComplete()
    fun showMessage(message: String)
}

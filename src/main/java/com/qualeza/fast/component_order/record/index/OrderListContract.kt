/*
 * Declares the abstract presenter base that drives an OrderListView.
 */
package com.qualeza.fast.component_order.record.index

import app.order.list.OrderListView
import com.qualeza.fast.module_lib.base.BasePresent

interface OrderListContract {
  abstract class Present : BasePresent<OrderListView>()
}

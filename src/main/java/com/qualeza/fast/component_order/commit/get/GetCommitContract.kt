/*
 * Declares the abstract presenter base for the order commit screen, bound through BasePresent to
 * an OrderView.
 */
package com.qualeza.fast.component_order.commit.get

import app.order.detail.OrderView
import com.qualeza.fast.module_lib.base.BasePresent

interface GetCommitContract {
    abstract class Present : BasePresent<OrderView>()
}

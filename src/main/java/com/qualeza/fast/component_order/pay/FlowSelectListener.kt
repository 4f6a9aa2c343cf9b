/*
 * Moves the single checked mark in the flow repayment list to the tapped row and stores that row's
 * fq_num in the presenter's payNum, which chargeOrder sends as pay_num.
 */
package com.qualeza.fast.component_order.pay

import android.view.View
import app.order.leka.LekaItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class FlowSelectListener(
    private val adapter: LekaItemAdapter,
    private val present: PayPresent
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Uses the adapter given to the constructor, not the one passed in; the old row is cleared
        // first, so tapping the checked row again leaves it checked.
        val oldItem =
            this.adapter.data[present.flowIndex]
        oldItem.isCheck = false
        this.adapter.notifyItemChanged(present.flowIndex)
        val newItem =
            this.adapter.data[position]
        newItem.isCheck = true
        this.adapter.notifyItemChanged(position)
        present.flowIndex = position
        present.payNum = this.adapter.data[position].fq_num
    }

}

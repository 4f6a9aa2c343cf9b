/*
 * Moves the checked mark in the leka list to the tapped row and stores its fq_num in lekaPeriod,
 * the period that dispatchPay passes to FqlPay.payOrder for pay type 4.
 */
package com.qualeza.fast.component_order.pay

import android.view.View
import app.order.leka.LekaItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class LekaSelectListener(
    private val adapter: LekaItemAdapter,
    private val present: PayPresent
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val oldItem =
            this.adapter.data[present.lekaIndex]
        oldItem.isCheck = false
        this.adapter.notifyItemChanged(present.lekaIndex)
        val newItem =
            this.adapter.data[position]
        newItem.isCheck = true
        this.adapter.notifyItemChanged(position)
        present.lekaIndex = position
        // Assigning here initialises the lateinit lekaPeriod if fetchOrderPayInfo had not already
        // done so.
        present.lekaPeriod = this.adapter.data[position].fq_num
    }
}

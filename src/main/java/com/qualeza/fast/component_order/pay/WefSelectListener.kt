/*
 * Moves the checked mark in the wef list to the tapped row and records its fq_num in wefFqNum,
 * using the presenter's wefIndex to find and clear the row that was checked before.
 */
package com.qualeza.fast.component_order.pay

import android.view.View
import app.order.leka.LekaItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class WefSelectListener(
    private val adapter: LekaItemAdapter,
    private val present: PayPresent
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The old row is unchecked before the new one is checked, so tapping the current row
        // leaves it checked.
        val oldItem =
            this.adapter.data[present.wefIndex]
        oldItem.isCheck = false
        this.adapter.notifyItemChanged(present.wefIndex)
        val newItem =
            this.adapter.data[position]
        newItem.isCheck = true
        this.adapter.notifyItemChanged(position)
        present.wefIndex = position
        present.wefFqNum = this.adapter.data[position].fq_num
    }
}

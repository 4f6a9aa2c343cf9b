/*
 * Binds each installment bean to a shop_item_leka row, filling amountText with the monthly payment
 * and its period count and feeText with the monthly fee.
 */
package app.shop.stagepay

import com.qualeza.fast.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.module_res.entity.common.leka.LekaItemBean

class LekaItemAdapter : BaseQuickAdapter<LekaItemBean, BaseViewHolder>(R.layout.shop_item_leka) {
    override fun convert(holder: BaseViewHolder, bean: LekaItemBean) {
        //金额
        holder.setText(R.id.amountText, context.getString(R.string.shop_format_rmb_mon, bean.mon_pay, bean.fq_num))
        // 手续费比例为0时显示
        holder.setVisible(R.id.platformText, bean.handle_fee_ratio == 0f)
        holder.setText(R.id.feeText, context.getString(R.string.shop_format_rmb, bean.mon_handle_fee))
    }
}

/*
 * Binds each LekaItemBean to a row: isCheck drives the item layout's selected state, the tag shows
 * as an optional remark, the name combines mon_pay and fq_num, and one fee text is picked.
 */
package app.order.leka

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.qualeza.fast.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.module_res.entity.common.leka.LekaItemBean

class LekaItemAdapter : BaseQuickAdapter<LekaItemBean, BaseViewHolder>(R.layout.odc_item_leka) {

    override fun convert(holder: BaseViewHolder, bean: LekaItemBean) {
        holder.getView<FrameLayout>(R.id.item_layout).isSelected = bean.isCheck

        holder.getView<TextView>(R.id.remark).apply {
            // GONE when the tag is null or empty, so no blank remark takes up space.
            visibility = if (bean.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = bean.tag
        }

        holder.setText(
            R.id.name,
            context.getString(R.string.lk_x_period_, bean.mon_pay, bean.fq_num)
        )
        // A non-empty mark wins. Otherwise only a ratio of exactly 0.0f shows the zero-fee string,
        // while e.g. 0.01f shows mon_handle_fee.
        val handleFee = if (!bean.mark.isNullOrEmpty()) {
            bean.mark
        } else if (bean.handle_fee_ratio == 0.0f) {
            context.getString(R.string.lk_now_zero)
        } else {
            context.getString(R.string.lk_handle_fee_x, bean.mon_handle_fee)
        }
        holder.setText(R.id.item, handleFee)
    }
}

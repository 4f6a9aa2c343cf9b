/*
 * Binds each OrderCouponBean to one list row and mirrors its isCheck flag in the TextView's
 * selected state, so CouponDialog's toggles show after notifyItemChanged.
 */
package app.order.coupon

import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.qualeza.fast.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_order.entity.order.OrderCouponBean

class CouponAdapter : BaseQuickAdapter<OrderCouponBean, BaseViewHolder>(
    R.layout.odc_list_item_coupon
) {

    override fun convert(holder: BaseViewHolder, bean: OrderCouponBean) {
        val tv = holder.getView<TextView>(R.id.binding)
        tv.isSelected = bean.isCheck
        // Compact HTML mode renders the font span, which appends the expiry date after
        // formatted_info in a smaller grey style.
        tv.text = HtmlCompat.fromHtml(
            "${bean.formatted_info}<font color=#ABABAB size=12px> (${bean.exprire_date}到期)</font>",
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}

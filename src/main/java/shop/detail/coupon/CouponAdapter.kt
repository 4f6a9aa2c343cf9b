/*
 * Binds each coupon into one list row: an enlarged amount, a minimum-spend tip or a no-limit
 * label, the title, validity and brief, and a receive button whose tint and label depend on
 * whether the coupon is already held. Taps on that button reach whoever sets the adapter's child
 * click listener.
 */
package shop.detail.coupon

import android.text.Spanned
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.detail.SkuCouponBean
import com.google.android.material.button.MaterialButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.R

class CouponAdapter : BaseQuickAdapter<SkuCouponBean, BaseViewHolder>(R.layout.item_coupon_detail) {
    // Child clicks are bound when a holder is created, so the id must be known before the first convert.
    init { addChildClickViewIds(R.id.coupon_receive) }

    override fun convert(holder: BaseViewHolder, bean: SkuCouponBean) {
        val ssb = SpannableString(context.getString(R.string.price_format, bean.coupon_amount_tip))
        // Doubles the size of everything from index 1 to the end, so only the first character of
        // the formatted amount keeps its normal size; for a formatted string of length 5, indices
        // 1 to 4 are doubled.
        ssb.setSpan(RelativeSizeSpan(2f), 1, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        holder.setText(R.id.coupon_price, ssb)
                .setText(R.id.coupon_price_tip, if (bean.need_amount > 0) bean.need_amount_tip else context.getString(
                        R.string.coupon_no_limit))
                .setText(R.id.coupon_name, bean.title ?: "")
                .setText(R.id.coupon_time, bean.valid_time)
                .getView<MaterialButton>(R.id.coupon_receive).let {
                    // mutate() gives this button its own drawable state, so tinting a recycled row
                    // does not recolor other views that share the same background.
                    DrawableCompat.wrap(it.background.mutate()).apply {
                        setTint(ContextCompat.getColor(AppContextHolder.instance.context,
                                if (bean.has_coupon) R.color.black_30 else R.color.r_black_base))
                    }
                    if (bean.has_coupon)
                        it.text = it.context.getString(R.string.coupon_received)
                    else
                        it.text = it.context.getString(R.string.coupon_receive)
                }
        holder.setText(R.id.coupon_brief, bean.brief ?: "")
    }

}

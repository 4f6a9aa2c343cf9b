/*
 * Binds each CouponRsp to a coupon row. A coupon counts as active only when it is neither used nor
 * expired. That single condition picks the background, sets the selected state of the text views,
 * shows or hides the tappable border and clears or sets the status stamp. Taps on the border reach
 * the child click listener registered in init.
 */
package app.personal.coupon

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.qualeza.fast.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_personal.entity.coupon.CouponRsp

class CouponAdapter: BaseQuickAdapter<CouponRsp, BaseViewHolder>(R.layout.item_coupon), LoadMoreModule {

    // Ids are wired when a holder is made, so they are named before any row exists.
    init { addChildClickViewIds(R.id.statusIvBorder) }

    override fun convert(holder: BaseViewHolder, bean: CouponRsp) {
        holder.getView<FrameLayout>(R.id.cl).setBackgroundResource(
            if (!bean.is_used && !bean.is_expired) R.drawable.bg_checkout_coupon_on
            else R.drawable.bg_checkout_coupon
        )

        holder.getView<TextView>(R.id.couponAmountTv).apply {
            val text = SpannableString(
                context.getString(
                    R.string.product_coupon_amount,
                    bean.coupon_amount_tip
                )
            ).apply {
                // Everything from the second character to the end is drawn at twice the size, and
                // the first character keeps its normal size. The formatted string must have at
                // least one character, or the span start passes the end.
                setSpan(RelativeSizeSpan(2f), 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            this.text = text

            // Selected only for active coupons. The same rule is repeated for each text view
            // below.
            isSelected = !(bean.is_used || bean.is_expired)
        }

        holder.getView<TextView>(R.id.limitTv).apply {
            // A positive need_amount shows the server's tip. Zero or less shows the generic
            // "available" text instead.
            text = if (bean.need_amount > 0)
                bean.need_amount_tip
            else context.getString(R.string.product_coupon_amount_available)

            isSelected = !(bean.is_used || bean.is_expired)
        }

        holder.getView<TextView>(R.id.titleTv).apply {
            text = bean.title ?: ""

            isSelected = !(bean.is_used || bean.is_expired)
        }

        holder.setText(R.id.dateTv, bean.valid_time)

        // Hiding the border on inactive coupons also removes the only child-click target in the
        // row.
        holder.setGone(R.id.statusIvBorder, (bean.is_used || bean.is_expired))

        holder.getView<ImageView>(R.id.statusIv).apply {
            // A used coupon shows the used stamp even when it has also expired. Resource 0 clears
            // the image for active coupons.
            setImageResource(when {
                bean.is_used ->  R.drawable.ic_coupon_used
                bean.is_expired -> R.drawable.ic_coupon_expired
                else -> 0
            })
        }

        holder.getView<TextView>(R.id.useNowBt).apply {
            // A null brief shows empty text instead of the literal "null".
            text = bean.brief ?: ""

            isSelected = if (bean.is_used || bean.is_expired) false else true
        }
    }
}

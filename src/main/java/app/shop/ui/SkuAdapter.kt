/*
 * Binds each SkuBean to the skuItem layout: a rounded image loaded through Glide, the name, a
 * formatted price, a struck-through market price, a discount badge and two installment labels. The
 * badge and the installment labels are hidden with GONE when their flags say so, and
 * LoadMoreModule supplies the loadMoreModule that list screens hook paging into.
 */
package app.shop.ui

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.glide.GlideUtils
import app.res.ids.LayoutIds
import app.res.ids.ShopDrawables
import app.res.ids.ShopStrings
import app.res.ids.ViewIds
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils as DensityUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.frame.SkuBean

class SkuAdapter : BaseQuickAdapter<SkuBean, BaseViewHolder>(LayoutIds.skuItem), LoadMoreModule {

    /**
     * One 4 dp corner transform is built on first use and reused for every row.
     */
    private val cornerTransform by lazy {
        RoundedCorners(DensityUtils.dp2px(AppContextHolder.instance.context, 4))
    }

    override fun convert(holder: BaseViewHolder, bean: SkuBean) {
        // A tenth-size thumbnail shows first while the full image loads.
        GlideUtils.with(context)
            .load(bean.image)
            .placeholder(ShopDrawables.imagePlaceholder)
            .thumbnail(0.1f)
            .transform(cornerTransform)
            .into(holder.getView<ImageView>(ViewIds.skuImage))
        holder.setText(ViewIds.skuName, bean.name)
        holder.getView<TextView>(ViewIds.skuPrice).run {
            typeface = AppContextHolder.instance.loadTypeface("font/Mont-Bold.otf")
            val format = context.getString(ShopStrings.priceFormat, bean.price.toFloat())
            val spannable = SpannableString(format)
            // Only the first character of the formatted price is sized to 14 dp.
            spannable.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannable
        }
        holder.getView<TextView>(ViewIds.skuMarketPrice).apply {
            val paint = this.paint
            // Assigning flags replaces every paint flag with strike-through, which is why
            // anti-aliasing is switched back on below.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            val textPaint = this.paint
            textPaint.isAntiAlias = true
            text = context.getString(ShopStrings.priceFormat, bean.market_price)
        }
        holder.getView<TextView>(ViewIds.skuDiscount).run {
            // A discount of 8 shows the badge while 10 hides it, and show_discount must also be
            // set.
            visibility = if (bean.show_discount && bean.discount < 10) View.VISIBLE else View.GONE
            text = context.getString(ShopStrings.discountFormat, bean.discount)
        }
        holder.getView<TextView>(ViewIds.skuFenqiFree).run {
            visibility = if (bean.support_ixlelor) View.VISIBLE else View.GONE
            text = bean.fenqi_free
        }

        holder.getView<TextView>(ViewIds.skuMonthPay).run {
            visibility = if (bean.support_ixlelor) View.VISIBLE else View.GONE
            val spannable = SpannableString(bean.month_pay)
            // smaller text from the "x" to the end
            val xIndex = spannable.indexOf("x")
            // indexOf gives -1 when there is no "x"; with "120x6" the span covers "x6".
            if (xIndex >= 0) {
                spannable.setSpan(AbsoluteSizeSpan(10, true), xIndex, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = spannable
        }
    }
}

/*
 * Fills each order row from an OrderListRsp: category and status text, a rounded product image,
 * title, a spec line, the amount in a bold font and one action button. The button's label depends
 * on the order kind and status, and the button is hidden when no label applies. Its taps go to the
 * child click listener registered in init, and LoadMoreModule supplies the load-more module that
 * the fragment wires to the presenter.
 */
package app.order.list

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.glide.GlideUtils
import com.qualeza.fast.R
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_order.entity.order.OrderListRsp
import com.google.android.material.button.MaterialButton

class OrderListAdapter:
    BaseQuickAdapter<OrderListRsp, BaseViewHolder>(R.layout.list_order), LoadMoreModule {

    // Button taps go to the adapter's child click listener, not to the row click (ids are wired
    // when a holder is made, so they are named before any row exists).
    init {
        addChildClickViewIds(R.id.orderBt)
    }

    override fun convert(holder: BaseViewHolder, bean: OrderListRsp) {
        holder.setText(R.id.typeTv, bean.order_category)
        holder.setText(R.id.statusTv, bean.status_name)

        // The corner radius is 4 dp converted to pixels, so the rounding scales with screen
        // density.
        GlideUtils.with(context)
            .load(bean.product.image)
            .transform(RoundedCorners(ColorUtils.dp2px(AppContextHolder.getInstance().context, 4)))
            .into(holder.getView<ImageView>(R.id.productIv))

        holder.setText(R.id.titleTv, bean.product.title)
        // The format arguments are colour, size and quantity, in that order.
        holder.setText(
            R.id.specTv, context.getString(
                R.string.order_manager_product_spec,
                bean.product.color,
                bean.product.size,
                bean.product.quantity
            )
        )

        holder.getView<TextView>(R.id.priceTv).apply {
            text = context.getString(R.string.place_order_min_price, bean.order_amount)
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
        }

        holder.getView<MaterialButton>(R.id.orderBt).apply {
            // Example: a shoe_order with status 1 gets the payment label and with status 6 the
            // receipt-confirmation label. A mall_order gets the payment label only at status 0.
            // Any other kind or status gets an empty string.
            text = when (bean.order_service_kind) {
                "mall_order" -> if (bean.status == 0) "立即付款" else ""
                "shoe_order" -> when (bean.status) {
                    1 -> "立即付款"
                    6 -> "确认收货"
                    else -> ""
                }
                else -> ""
            }
            // An empty label sets the button to GONE, so rows without an action show no blank
            // button and leave no gap for one.
            isVisible = !text.isNullOrEmpty()
        }
    }
}

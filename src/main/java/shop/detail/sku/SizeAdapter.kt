/*
 * Binds size options as square cells with the same sizing as the color cells, showing each size
 * label and its lowest price. A size without a positive price is shown disabled, and the checked
 * flag marks the selected cell on the container and on both labels.
 */
package shop.detail.sku

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.detail.SizeBean
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import app.util2.ScreenSizeUtils
import com.qualeza.fast.R

class SizeAdapter : BaseQuickAdapter<SizeBean, BaseViewHolder>(R.layout.item_size) {
    private val itemSize: Int by lazy {
        (ScreenSizeUtils.getScreenWidth(context) - ColorUtils.dpToPx(AppContextHolder.instance.context, 65f)) / 4
    }

    override fun convert(holder: BaseViewHolder, bean: SizeBean) {

        val hasPrice = bean.lowestPrice > 0

        holder.getView<LinearLayout>(R.id.size_container).apply {
            layoutParams = layoutParams.apply {
                height = itemSize
                width = itemSize
            }
            isSelected = bean.isCheck
            isEnabled = hasPrice
        }
        holder.getView<TextView>(R.id.size_number).apply {
            isEnabled = hasPrice
            isSelected = bean.isCheck
            text = if (bean.size.contains("/")) {
                SpannableString(bean.size).apply {
                    // For labels containing a slash, the text from the slash to the end is drawn
                    // at half size, starting one character earlier when the label also has a
                    // space; for example, "36 1/2" has its slash at 4, so the text from index 3 is
                    // shrunk.
                    val startIndex = if (bean.size.contains(" ")) bean.size.indexOf("/") - 1 else bean.size.indexOf("/")
                    setSpan(RelativeSizeSpan(0.5f), startIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else bean.size
        }
        holder.getView<TextView>(R.id.size_price).apply {
            // A zero or negative lowestPrice shows the empty-price string instead of a formatted
            // price.
            text =
                if (bean.lowestPrice > 0) context.getString(
                        R.string.price_format, bean.lowestPrice.toString()) else context.getString(
                        R.string.sku_dialog_empty_price)
            isEnabled = hasPrice
            isSelected = bean.isCheck
        }

    }
}

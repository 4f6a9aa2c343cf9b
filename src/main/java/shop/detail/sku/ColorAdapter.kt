/*
 * Binds color options as square, selectable text cells sized so that four fit across the screen.
 */
package shop.detail.sku

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.detail.ColorBean
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import app.util2.ScreenSizeUtils
import com.qualeza.fast.R

class ColorAdapter : BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.item_color) {
    /**
     * Computed once on first use as the screen width minus 65 dp, divided by 4; for example, 1080
     * px minus 195 px at density 3 gives 221 px per side.
     */
    private val itemSize: Int by lazy {
        (ScreenSizeUtils.getScreenWidth(context) - ColorUtils.dpToPx(AppContextHolder.instance.context, 65f)) / 4
    }

    override fun convert(holder: BaseViewHolder, bean: ColorBean) {
        holder.getView<TextView>(R.id.size_color).apply {
            layoutParams = layoutParams.apply {
                height = itemSize
                width = itemSize
            }
            text = bean.color
            isSelected = bean.isCheck
        }
    }
}

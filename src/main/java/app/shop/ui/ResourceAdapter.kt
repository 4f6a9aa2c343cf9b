/*
 * Lays out resource images as square cells sized so that five fit across the screen after 95dp of
 * margins, and loads each image with a default placeholder.
 */
package app.shop.ui

import android.widget.ImageView
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import app.glide.GlideUtils
import com.qualeza.fast.R
import app.util2.ScreenSizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class ResourceAdapter : BaseQuickAdapter<ResourceBean, BaseViewHolder>(R.layout.shop_item_resource) {
    /**
     * Computed once on the first bind, for example a 1080px screen at 3x density gives 95dp =
     * 285px, so each cell is (1080 - 285) / 5 = 159px.
     */
    private val sizeLazy = lazy {
        (ScreenSizeUtils.getScreenWidth(context) - ColorUtils.dp2px(AppContextHolder.get().context, 95)) / 5
    }
    private val itemSize: Int by sizeLazy

    override fun convert(holder: BaseViewHolder, bean: ResourceBean) {
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = itemSize
            height = itemSize
        }
        GlideUtils
            .withContext(context)
            .load(bean.image)
            .placeholder(R.drawable.shop_ic_res_default)
            .into(holder.getView<ImageView>(R.id.resLay))
    }
}

package app.order.defect

import android.widget.ImageView
import app.order.R
import app.glide.GlideUtils
import app.resources3.util.AppContextHolder
import app.resources3.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_order.entity.order.DefectBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Shows one defect photo per row, loaded from image_url.
 */
class DefectImageAdapter : BaseQuickAdapter<DefectBean.ImageBean, BaseViewHolder>(R.layout.odc_dialog_item_defect_image) {

    private val imageOptions by lazy {
        // The 4 dp value is converted to pixels once, on first use, and reused for every row.
        RoundedCorners(ColorUtils.dpToPx(AppContextHolder.get().context, 4))
    }

    override fun convert(
        holder: BaseViewHolder,
        bean: DefectBean.ImageBean
    ) {
        GlideUtils.withContext(context)
            .u(bean.image_url)
            .f1(CenterCrop(), imageOptions)
            .u0(holder.getView<ImageView>(R.id.image))
    }

}

package app.order.defect

import android.widget.ImageView
import app.order.R
import app.glide.GlideUtils
import app.resources3.util.AppContextHolder
import app.resources3.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_order.entity.order.DefectBean
import e.g.a.q.r.d.i_2
import e.g.a.q.r.d.z

/**
 * Shows one defect photo per row, loaded from image_url.
 */
class DefectImageAdapter : BaseQuickAdapter<DefectBean.ImageBean, BaseViewHolder>(R.layout.odc_dialog_item_defect_image) {

    private val imageOptions by lazy {
        // The 4 dp value is converted to pixels once, on first use, and reused for every row.
        z(ColorUtils.dpToPx(AppContextHolder.get().context, 4))
    }

    override fun convert(
        holder: BaseViewHolder,
        bean: DefectBean.ImageBean
    ) {
        GlideUtils.withContext(context)
            .u(bean.image_url)
            .f1(i_2(), imageOptions)
            .u0(holder.getView<ImageView>(R.id.image))
    }

}

/*
 * Loads each defect image URL through GlideUtils into the row's ImageView, center-cropped and then
 * given rounded corners.
 */
package app.order.defect

import android.widget.ImageView
import com.qualeza.fast.R
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_order.entity.order.DefectBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class DefectImageAdapter : BaseQuickAdapter<DefectBean.ImageBean, BaseViewHolder>(R.layout.odc_dialog_item_defect_image) {

    /**
     * Lazy, so the 4 dp radius is converted to pixels once per adapter, on the first bind, using
     * the application context.
     */
    private val imageOptions by lazy {
        RoundedCorners(ColorUtils.dpToPx(AppContextHolder.get().context, 4))
    }

    override fun convert(
        holder: BaseViewHolder,
        bean: DefectBean.ImageBean
    ) {
        GlideUtils.withContext(context)
            .load(bean.image_url)
            .transform(CenterCrop(), imageOptions)
            .into(holder.getView<ImageView>(R.id.image))
    }

}

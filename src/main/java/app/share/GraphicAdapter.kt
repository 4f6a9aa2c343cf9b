/*
 * Binds GraphicBean items to item_graphic rows: GlideUtils loads bean.imageId into the image view,
 * and bean.text fills the text view.
 */
package app.share

import android.widget.ImageView
import com.qualeza.fast.R
import app.glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.module_res.entity.common.GraphicBean

class GraphicAdapter : BaseQuickAdapter<GraphicBean, BaseViewHolder>(R.layout.item_graphic) {
    override fun convert(holder: BaseViewHolder, bean: GraphicBean) {
        GlideUtils.withContext(context)
            .load(bean.imageId)
            .into(holder.getView<ImageView>(R.id.image))
        holder.setText(R.id.text, bean.text)
    }

}

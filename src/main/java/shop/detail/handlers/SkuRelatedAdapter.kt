/*
 * Adapter that fills each relatedItem row from a RelatedBean: the image through GlideUtils, the
 * name text, and the price formatted with priceFormat in a bold typeface.
 */
package shop.detail.handlers

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.detail.RelatedBean
import app.res.ids.LayoutIds
import app.res.ids.ShopDrawables
import app.res.ids.ShopStrings
import app.res.ids.ViewIds
import com.qualeza.fast.module_lib.util.AppContextHolder as FontManager
import app.glide.GlideUtils

class SkuRelatedAdapter : BaseQuickAdapter<RelatedBean, BaseViewHolder>(LayoutIds.relatedItem) {

    /**
     * Called for every bound row; rows are reused, so each view is set on every call.
     */
    override fun convert(holder: BaseViewHolder, item: RelatedBean) {
        // The placeholder shows until the image loads.
        GlideUtils.withContext(context).load(item.image).placeholder(ShopDrawables.placeholder)
            .into(holder.getView<ImageView>(ViewIds.relatedImage))
        holder.setText(ViewIds.relatedName, item.name).getView<TextView>(ViewIds.relatedPrice).apply {
            text = context.getString(ShopStrings.priceFormat, item.price)
            typeface = FontManager.instance.getTypeface("font/Mont-Bold.otf")
        }
    }
}

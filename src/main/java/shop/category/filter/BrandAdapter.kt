/*
 * Binds each brand row. It loads the logo with Glide over a placeholder and shows the name. The
 * checked state appears twice: as the text view's selected state and as a trailing check icon.
 */
package shop.category.filter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.category.CategoryBrandBean
import app.glide.GlideUtils
import app.res.ids.LayoutIds
import app.res.ids.ShopDrawables
import app.res.ids.ViewIds

class BrandAdapter : BaseQuickAdapter<CategoryBrandBean, BaseViewHolder>(LayoutIds.brandItem) {
    override fun convert(holder: BaseViewHolder, bean: CategoryBrandBean) {
        GlideUtils.with(context).load(bean.image_url)
            .placeholder(ShopDrawables.brandPlaceholder)
            .into(holder.getView<ImageView>(ViewIds.brandLogo))
        holder.getView<TextView>(ViewIds.brandName).apply {
            text = bean.name
            isSelected = bean.isCheck
            // A drawable id of 0 clears the end drawable, so a recycled row that was checked loses
            // its icon when it is rebound as unchecked.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (bean.isCheck) ShopDrawables.checkedIcon else 0, 0)
        }
    }
}

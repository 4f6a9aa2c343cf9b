/*
 * Binds each price option to a button that shows the price text and reflects isCheck through its
 * selected state.
 */
package shop.category.filter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.category.PriceFilterBean
import app.res.ids.LayoutIds
import app.res.ids.ViewIds

class PriceFilterAdapter : BaseQuickAdapter<PriceFilterBean, BaseViewHolder>(LayoutIds.priceItem) {

    override fun convert(holder: BaseViewHolder, bean: PriceFilterBean) {
        holder.getView<Button>(ViewIds.priceButton).apply {
            text = bean.price
            isSelected = bean.isCheck
        }
    }
}

/*
 * Binds trade record responses to list rows, one row per record, and supports load-more paging
 * through LoadMoreModule.
 */
package app.main.feature.shop.record

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_shop.entity.record.TradeRecordRsp
import app.res.ids.LayoutIds
import app.res.ids.ShopStrings
import app.res.ids.ViewIds
import com.chad.library.adapter.base.module.LoadMoreModule

class TradeRecordAdapter :
    BaseQuickAdapter<TradeRecordRsp, BaseViewHolder>(LayoutIds.tradeRecordItem), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: TradeRecordRsp) {
        holder.setText(ViewIds.recordUserName, bean.user_name)
        // Missing info and pay date appear as empty text rather than null. The quantity is placed
        // into a formatted string resource.
        holder.setText(ViewIds.recordInfo, bean.formatted_info ?: "")
        holder.setText(ViewIds.recordPayDate, bean.pay_date ?: "")
        holder.setText(
            ViewIds.recordQuantity,
            context.getString(ShopStrings.quantityFormat, bean.quantity)
        )
    }
}

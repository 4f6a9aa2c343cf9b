/*
 * Fills each balance list row from a BalanceRsp. Title and time are copied as plain text. The
 * amount view gets a bold typeface, formatted text and a color chosen by the amount's sign.
 * Resources and the context come from AppContextHolder, not from the holder's view.
 */
package app.balance.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.balance.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_balance.entity.balance.BalanceRsp
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Binds one BalanceRsp per row; the LoadMoreModule interface is implemented with no members of its own here.
 */
class BalanceAdapter : BaseQuickAdapter<BalanceRsp, BaseViewHolder>(LayoutIds.balanceItem), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: BalanceRsp) {
        holder.setText(ViewIds.itemTitle, bean.title)
        val amount = holder.getView<TextView>(ViewIds.itemAmount)
        amount.typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
        amount.text = ColorUtils.formatAmount(bean.amount.toString())
        // Only strictly positive amounts use the income color, so an amount of 0 or any negative
        // amount shows in the expense color.
        val hexColor = if (bean.amount > 0) ColorIds.amountIncome else ColorIds.amountExpense
        amount.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), hexColor))
        holder.setText(ViewIds.itemTime, bean.time)
    }
}

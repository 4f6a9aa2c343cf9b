/*
 * Lists search history strings, binding each item, including a null one, to the history text view
 * of the row layout.
 */
package search.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.res.ids.LayoutIds
import app.res.ids.ViewIds

class SearchHistoryAdapter :
    BaseQuickAdapter<String?, BaseViewHolder>(LayoutIds.searchHistoryItem) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        holder.setText(ViewIds.historyText, item)
    }
}

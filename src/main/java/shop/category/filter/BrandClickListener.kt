/*
 * Toggles a brand on tap and keeps the fragment's selectedBrands in step: checking appends the
 * bean, and unchecking removes every entry with the same id.
 */
package shop.category.filter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class BrandClickListener(
    val adapter: BrandAdapter,
    val fragment: BrandFilterFragment
) : OnItemClickListener {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.data[position].isCheck = !adapter.data[position].isCheck
        adapter.notifyItemChanged(position)
        if (adapter.data[position].isCheck) {
            fragment.selectedBrands.add(adapter.data[position])
        } else {
            // Removal goes through the iterator so the list can shrink during traversal, and
            // matching by id also catches duplicate entries.
            val iterator = fragment.selectedBrands.iterator()
            while (iterator.hasNext()) {
                val brand = iterator.next()
                if (brand.id == adapter.data[position].id) {
                    iterator.remove()
                }
            }
        }
    }
}

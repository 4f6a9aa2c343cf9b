/*
 * Screen contract for category detail: show a detail response, attach any list adapter, and show
 * loading.
 */
package shop.category.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.category.CategoryDetailRsp

interface CategoryDetailView {

    fun showDetail(model: CategoryDetailRsp)

    fun setAdapter(adapter: BaseQuickAdapter<*, *>)

    fun showLoading()
}

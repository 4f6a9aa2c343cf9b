/*
 * Declares the callbacks a view implements to receive the shop index response, an adapter,
 * resource items, name strings and a completion signal.
 */
package app.shop.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.frame.ShopIndexRsp
import com.qualeza.fast.module_res.entity.frame.ResourceBean

interface ResourceView {
    fun showIndex(rsp: ShopIndexRsp)

    fun setAdapter(adapter: BaseQuickAdapter<*, *>)
    fun showResources(items: List<ResourceBean>)

    fun showNames(strings: List<String>)

    fun onComplete()
}

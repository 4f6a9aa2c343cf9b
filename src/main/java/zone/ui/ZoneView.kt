/*
 * Contract for the zone screen: it displays one brand's data and takes the list adapter to show.
 */
package zone.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.detail.BrandBean

interface ZoneView {
    /**
     * 展示品牌
     */
    fun showBrand(data: BrandBean)

    /**
     * adapter绑定view
     */
    fun bindAdapter(adapter: BaseQuickAdapter<*, *>)
}

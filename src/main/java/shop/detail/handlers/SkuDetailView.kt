package shop.detail.handlers

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import com.qualeza.fast.component_shop.entity.detail.SkuUserRsp

/**
 * Screen contract for the sku detail page: markCouponReceived after a coupon is received,
 * showLekaStages once the instalment stages are loaded.
 */
interface SkuDetailView {
    fun setPresentAdapter(presentAdapter: BaseQuickAdapter<*, *>)

    fun setRelatedAdapter(relatedAdapter: BaseQuickAdapter<*, *>)

    fun showSkuDetail(detail: SkuDetailRsp)

    fun showUserInfo(userInfo: SkuUserRsp)

    fun markCouponReceived()

    fun showLekaStages()

    fun showError(error: String)
}

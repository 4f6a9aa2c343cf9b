package shop.detail.handlers

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import com.qualeza.fast.component_shop.entity.detail.SkuUserRsp

/**
 * Screen contract for the sku detail page; showLoading and hideLoading are expected to be called
 * in pairs around each request.
 */
interface SkuDetailView {
    fun setPresentAdapter(presentAdapter: BaseQuickAdapter<*, *>)

    fun setRelatedAdapter(relatedAdapter: BaseQuickAdapter<*, *>)

    fun showSkuDetail(detail: SkuDetailRsp)

    fun showUserInfo(userInfo: SkuUserRsp)

    fun showLoading()

    fun hideLoading()

    fun showError(error: String)
}

/*
 * Coupon list contract: receive the adapter and learn when loading ends.
 */
package app.personal.coupon

import com.chad.library.adapter.base.BaseQuickAdapter

interface CouponView {
    /**
     * 设置适配器
     */
    fun setupAdapter(adapter: BaseQuickAdapter<*, *>)
    /**
     * 加载完成
     */
    fun onComplete()
}

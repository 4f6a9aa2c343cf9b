/*
 * Fixes the presenter type for the coupon screen: a BasePresent whose view is CouponMessageView.
 */
package com.qualeza.fast.component_personal.coupon

import app.personal.coupon.CouponMessageView
import com.qualeza.fast.module_lib.base.BasePresent

/**
 * 我的优惠券
 */
interface CouponContract {
    abstract class Present : BasePresent<CouponMessageView>()
}

/*
 * Fixes the presenter type for one coupon list page, bound to CouponView.
 */
package com.qualeza.fast.component_personal.coupon

import app.personal.coupon.CouponView
import com.qualeza.fast.module_lib.base.BasePresent

/**
 * 优惠券列表
 */
interface CouponFtContract {
    abstract class Present : BasePresent<CouponView>()
}

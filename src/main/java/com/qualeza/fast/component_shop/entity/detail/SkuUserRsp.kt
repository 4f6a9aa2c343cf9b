/*
 * Holds leka_info text and a lateinit list of SkuCouponBean coupons.
 */
package com.qualeza.fast.component_shop.entity.detail

class SkuUserRsp {
    var leka_info = ""
    lateinit var mall_coupon_data: List<SkuCouponBean>

}

package com.qualeza.fast.component_shop.entity.detail

/**
 * Both fields default to empty strings.
 */
class DiscountActBean {
    //优惠活动 id
    var discount_activity_id = ""
    //优惠字串
    var content = ""
}

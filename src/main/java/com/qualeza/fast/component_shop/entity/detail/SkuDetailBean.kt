/*
 * Models the product of a detail response, with prices, presale and sale flags, discount activity,
 * images, brand, share, customer-service and related-product data.
 */
package com.qualeza.fast.component_shop.entity.detail

import com.qualeza.fast.module_res.entity.common.CustomerServiceBean
import com.qualeza.fast.module_res.entity.common.ShareBean
import com.qualeza.fast.module_res.entity.frame.BannerBean

class SkuDetailBean {
    var collected = false
    var content = ""
    /**
     * images, service_user, share_data and related_products_data are lateinit, so reading one
     * before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var images: List<BannerBean>
    var express_content = ""
    var deposit_amount = 0
    var discount = 0f
    /**
     * Defaults to null, as brand_data does, so callers must null-check it.
     */
    var discount_activity: DiscountActBean? = null
    var fenqi_free = ""
    var id = 0
    var image_url = ""
    var is_presale = false
    var is_sale = false
    var kind = 0
    var launch_date_i = 0L
    var market_price = ""
    var month_pay = ""
    var code: String? = ""
    var sale_price = 0f
    var sale_quantity = ""
    var series_name: String? = ""
    lateinit var service_user: CustomerServiceBean
    lateinit var share_data: ShareBean
    var ship_day = 0
    var support_ixlelor = false
    var timer_seconds = 0
    var title = ""
    var brand_data: BrandBean? = null
    lateinit var related_products_data: RelatedRsp
}

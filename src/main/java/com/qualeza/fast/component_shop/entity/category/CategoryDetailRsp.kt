/*
 * Category detail payload: product SKUs plus an ad resource that is null when absent.
 */
package com.qualeza.fast.component_shop.entity.category

import com.qualeza.fast.component_shop.entity.frame.SkuBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class CategoryDetailRsp {
    //商品
    lateinit var products: List<SkuBean>

    //广告资源
    var ad_data: ResourceBean? = null
}

/*
 * Holds shop index data: banners, SkuBean products, tag and category resources, and search
 * placeholder strings.
 */
package com.qualeza.fast.component_shop.entity.frame

import com.qualeza.fast.module_res.entity.frame.BannerBean
import com.qualeza.fast.module_res.entity.frame.ResourceBean

/**
 * All five lists are lateinit, so each throws if read before assignment.
 */
class ShopIndexRsp {
    lateinit var banners: List<BannerBean>
    lateinit var products: List<SkuBean>
    lateinit var tags: List<ResourceBean>
    lateinit var categories: List<ResourceBean>
    lateinit var search_place_holder: List<String>
}

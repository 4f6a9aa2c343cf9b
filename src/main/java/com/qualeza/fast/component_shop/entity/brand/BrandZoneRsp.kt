/*
 * Holds one brand and its product list; both fields throw if read before being set.
 */
package com.qualeza.fast.component_shop.entity.brand

import com.qualeza.fast.component_shop.entity.detail.BrandBean
import com.qualeza.fast.component_shop.entity.frame.SkuBean

class BrandZoneRsp {
    lateinit var brand: BrandBean
    lateinit var products: List<SkuBean>
}

/*
 * Wraps a detail response: color, size and color-size lists, the SkuDetailBean product, optional
 * ad and red-bag resources, and two URLs.
 */
package com.qualeza.fast.component_shop.entity.detail

import com.qualeza.fast.module_res.entity.frame.ResourceBean

class SkuDetailRsp {
    lateinit var color_sizes: List<ColorSizeBean>
    lateinit var colors: List<ColorBean>
    lateinit var product: SkuDetailBean
    lateinit var sindex_sizes: List<SizeBean>
    var ad_data: ResourceBean? = null
    var red_bag: ResourceBean? = null
    var ixlelor_money_url = ""
    var sindex_url = ""
}

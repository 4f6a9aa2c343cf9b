/*
 * One list entry reused for categories, brands, events, series, headers and SKUs. viewType holds
 * one of the four TYPE_ constants and defaults to TYPE_ITEM.
 */
package com.qualeza.fast.component_shop.entity.category

import com.qualeza.fast.module_res.entity.frame.ResourceBean

import com.google.gson.annotations.SerializedName

class CategoryBean {
    /**
     * These are the values viewType may take, so a new kind needs a new number distinct from 0 to
     * 3.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEAD = 1
        const val TYPE_ACTIVE = 2
        const val TYPE_SKU = 3
    }

    //图标/分割标题/列表图片
    @SerializedName(alternate = ["image_url"], value = "image")
    var image = ""

    //名称
    var name = ""

    //条目名称
    var headName = ""

    //分类id /品牌id / 活动id / 系列id
    var id = 0

    //是否是大 Logo
    var is_hot = false

    //品牌-品牌id
    var brand_id = 0

    //类型
    var viewType = TYPE_ITEM

    //展示的资源
    var resource: ResourceBean? = null
}

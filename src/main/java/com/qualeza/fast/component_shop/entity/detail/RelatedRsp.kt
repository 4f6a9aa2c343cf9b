package com.qualeza.fast.component_shop.entity.detail

/**
 * The resource name and id may be null; products is lateinit.
 */
class RelatedRsp {
    //商品列表
    lateinit var products: List<RelatedBean>
    //相关档口的key 系列/活动/品牌
    var resource_type = ""
    //类型名称 系列/活动/品牌
    var resource_name: String? = ""
    //id
    var resource_id: String? = ""
}

package com.qualeza.fast.component_shop.entity.detail

/**
 * price is kept as a string, not a number.
 */
class RelatedBean {
    //商品id
    var id = ""
    //商品名
    var name = ""
    //商品价格
    var price = ""
    //商品图片
    var image = ""
}

package com.qualeza.fast.component_shop.entity.detail

/**
 * request_id: 1 means direct mail and 3 means local, per the note below.
 */
class SizeBean {
    //尺寸id
    var size_id = 0

    //价格
    var price = 0f

    //尺码
    var size = ""

    //是否选中
    var isCheck = false

    //球鞋价格
    var sneakerPrice = 0f

    //颜色
    var color = ""

    //尺寸Index
    var size_index = 0

    //颜色id
    var color_id = 0

    //图片
    var image = ""

    //request_id 售卖方式 1:直邮 3:本地
    var request_id = 0

    //商品 id
    var product_id = 0

    //尺码表 id
    var sku_id = 0

    /**
     * 最低价
     */
    var lowestPrice = 0f

    //查询价格
    var getPrice = 0f
}

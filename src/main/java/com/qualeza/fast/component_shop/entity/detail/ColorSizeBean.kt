package com.qualeza.fast.component_shop.entity.detail

/**
 * price defaults to 0f until a value is set.
 */
class ColorSizeBean {
    //价格
    var price = 0f

    //颜色
    var color = ""

    //颜色id
    var color_id = 0

    //尺寸
    var size = ""

    //尺寸id
    var size_id = 0

    //尺寸Index
    var size_index = 0

    //图片
    var image_url = ""
}

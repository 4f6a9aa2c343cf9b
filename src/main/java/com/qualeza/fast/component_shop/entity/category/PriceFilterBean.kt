/*
 * A price range option whose bounds are nullable strings, not numbers; isCheck marks the selected
 * one.
 */
package com.qualeza.fast.component_shop.entity.category

class PriceFilterBean {
    //价格
    var price: String? = ""

    //最大值
    var highest: String? = ""

    //最低值
    var lowest: String? = ""

    //是否选中
    var isCheck = false
}

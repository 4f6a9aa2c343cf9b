/*
 * Describes one listed product; Gson annotations let it read several key spellings for price,
 * image, name and market price.
 */
package com.qualeza.fast.component_shop.entity.frame

import com.google.gson.annotations.SerializedName

class SkuBean {
    var discount = 0f
    var fenqi_free: String? = ""
    var id = ""
    var kind = 0

    /**
     * Gson fills price from any of these three keys and writes it back as formatted_default_price;
     * if several are present, the last one read wins.
     */
    @SerializedName(value = "formatted_default_price", alternate = ["price", "sale_price"])
    var price: String = ""

    @SerializedName(value = "image", alternate = ["sku_image_url"])
    var image: String? = ""
    var month_pay = ""

    @SerializedName(value = "name", alternate = ["sku_name"])
    var name: String? = ""

    @SerializedName(value = "market_price", alternate = ["sku_market_price"])
    var market_price = 0f
    var sale_time: String? = ""
    var show_discount = false
    var size: String? = ""
    var status: String? = ""
    var support_ixlelor = false
    var code = ""
}

/*
 * Brand details; Gson accepts the image under either the image or the image_url key.
 */
package com.qualeza.fast.component_shop.entity.detail

import com.google.gson.annotations.SerializedName

class BrandBean {
    var id = 0
    var name = ""
    var brief: String? = ""

    @SerializedName(alternate = ["image_url"], value = "image")
    var image = ""
}

package com.qualeza.fast.component_shop.entity.detail

import e.n.c.x.c_2

/**
 * brief may be null, and image is also read from "image_url".
 */
class BrandBean {
    var id = 0
    var name = ""
    var brief: String? = ""

    @c_2(alternate = ["image_url"], value = "image")
    var image = ""
}

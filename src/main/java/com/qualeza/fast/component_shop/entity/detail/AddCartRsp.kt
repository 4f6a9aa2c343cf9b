/*
 * Reply to an add-to-cart call: an id, the cart count and an optional message.
 */
package com.qualeza.fast.component_shop.entity.detail

class AddCartRsp {
    var id = ""
    var cart_count = 0
    var message: String? = ""
}

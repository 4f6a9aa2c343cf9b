/*
 * A selectable color option; isCheck marks the chosen one.
 */
package com.qualeza.fast.component_shop.entity.detail

class ColorBean {
    var id = 0
    var color = ""
    var isCheck = false
}

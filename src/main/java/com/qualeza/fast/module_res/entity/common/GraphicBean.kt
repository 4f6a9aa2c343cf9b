/*
 * A selectable item that pairs an image resource id with a title.
 */
package com.qualeza.fast.module_res.entity.common

class GraphicBean {
    /*装饰图片*/
    var imageId: Int = 0
    /*标题*/
    var text: String = ""
    /*是否选中*/
    var isCheck: Boolean = false
}

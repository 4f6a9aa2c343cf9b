/*
 * Holds a defect's status, text and images; formated_images throws if read unassigned.
 */
package com.qualeza.fast.component_order.entity.order

/**
 * 说明:缺陷详情
 */
class DefectBean {
    var status_name = ""
    var content = ""
    lateinit var formated_images: List<ImageBean>

    inner class ImageBean {
        var image_url = ""
    }
}

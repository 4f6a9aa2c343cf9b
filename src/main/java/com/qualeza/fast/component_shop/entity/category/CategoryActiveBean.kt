/*
 * An operational topic with an image, a related category held in the inner RelatedBean, and its
 * products.
 */
package com.qualeza.fast.component_shop.entity.category

class CategoryActiveBean {
    //分类图片
    var image_url = ""
    //活动名
    lateinit var related_data: RelatedBean
    //商品
    lateinit var products: List<CategoryBean>

    /**
     * Declared inner, so each RelatedBean keeps a reference to an outer CategoryActiveBean and
     * cannot be built without one.
     */
    inner class RelatedBean {
        //开放下定id
        var category_id = ""
        //开放下定名称
        var name = ""
        var kind = ""
    }

}

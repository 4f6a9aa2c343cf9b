/*
 * Wraps the brand list, which throws if read before being set.
 */
package com.qualeza.fast.component_shop.entity.category

class CategoryBrandRsp {
    lateinit var brands: List<CategoryBrandBean>

}

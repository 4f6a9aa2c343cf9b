/*
 * Declares the abstract presenter type bound to the category detail view interface.
 */
package com.qualeza.fast.component_shop.category.detail

import shop.category.detail.CategoryDetailView
import com.qualeza.fast.module_lib.base.BasePresent

abstract class CategoryDetailContract {
    abstract class Present: BasePresent<CategoryDetailView>()
}

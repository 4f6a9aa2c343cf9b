/*
 * Declares the category home presenter base, bound to a RecyclerAdapterBinder view.
 */
package com.qualeza.fast.component_shop.category.index

import com.qualeza.fast.module_lib.base.BasePresent
import shop.category.index.RecyclerAdapterBinder

abstract class CategoryContract {
    abstract class Present : BasePresent<RecyclerAdapterBinder>()
}

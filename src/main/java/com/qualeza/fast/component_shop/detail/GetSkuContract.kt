/*
 * Declares the presenter base type bound to SkuDetailView for the product detail screen.
 */
package com.qualeza.fast.component_shop.detail

import shop.detail.handlers.SkuDetailView
import com.qualeza.fast.module_lib.base.BasePresent

class GetSkuContract {
    abstract class Present : BasePresent<SkuDetailView>()
}

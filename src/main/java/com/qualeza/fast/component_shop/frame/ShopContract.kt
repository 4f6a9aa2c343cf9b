/*
 * Gives the shop screen presenter its base type, bound to a ResourceView.
 */
package com.qualeza.fast.component_shop.frame

import app.shop.ui.ResourceView
import com.qualeza.fast.module_lib.base.BasePresent

class ShopContract {
    abstract class Present : BasePresent<ResourceView>()
}

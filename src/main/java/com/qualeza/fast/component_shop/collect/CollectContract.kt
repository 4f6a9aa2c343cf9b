/*
 * Declares the presenter base type bound to CollectView for the collection screen.
 */
package com.qualeza.fast.component_shop.collect

import shop.collect.CollectView
import com.qualeza.fast.module_lib.base.BasePresent

class CollectContract {
    abstract class Present : BasePresent<CollectView>()
}

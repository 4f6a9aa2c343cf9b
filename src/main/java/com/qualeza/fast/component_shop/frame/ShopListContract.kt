/*
 * Declares the shop list presenter, bound to an AdapterBinder; onTabSelected loads a tab's
 * products, and leaving out isRefresh means false, so the call asks for the next page.
 */
package com.qualeza.fast.component_shop.frame

import app.shop.ui.AdapterBinder
import com.qualeza.fast.module_lib.base.BasePresent
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class ShopListContract {
    abstract class Present : BasePresent<AdapterBinder>() {
        /**
         * 加载商品分类数据
         */
        abstract fun onTabSelected(tabData:ResourceBean, isRefresh:Boolean = false)
    }
}

/*
 * ARouter injector for ZoneActivity. The target must be a ZoneActivity, because the unchecked cast
 * throws for anything else, including null.
 */
package com.qualeza.fast.component_shop.zone

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills ZoneActivity.brandId from the "brand_id" extra; a missing extra keeps the current value.
 */
class `ZoneActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as ZoneActivity
        substitute.brandId = substitute.intent.getIntExtra("brand_id", substitute.brandId)
    }
}

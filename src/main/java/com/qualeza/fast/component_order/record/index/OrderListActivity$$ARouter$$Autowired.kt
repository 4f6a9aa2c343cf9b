/*
 * Copies the "index" extra from the launching intent into OrderListActivity.initialIndex when
 * inject is called on that activity.
 */
package com.qualeza.fast.component_order.record.index

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the autowired extras into [OrderListActivity].
 */
class `OrderListActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type throws ClassCastException here.
        val orderListActivity = target as OrderListActivity
        // The field's own value is the default, so initialIndex stays 0 when the intent has no
        // "index" extra.
        orderListActivity.initialIndex = orderListActivity.intent.getIntExtra("index", orderListActivity.initialIndex)
    }

}

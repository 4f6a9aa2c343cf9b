/*
 * Copies the orderId, order_type and order_back intent extras into a PayActivity's fields when
 * ARouter injects it. Each field keeps its current value when its extra is missing.
 */
package com.qualeza.fast.component_order.pay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is not a PayActivity.
        val substitute = target as PayActivity
        substitute.orderId = substitute.intent.getIntExtra("orderId", substitute.orderId)
        substitute.orderType = substitute.intent.getIntExtra("order_type", substitute.orderType)
        substitute.orderBack = substitute.intent.getBooleanExtra("order_back", substitute.orderBack)
    }
}

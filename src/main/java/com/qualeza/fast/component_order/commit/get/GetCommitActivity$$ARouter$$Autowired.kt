/*
 * Fills GetCommitActivity's shipIds and orderType from its launching intent during ARouter
 * injection. Each field's current value serves as the default when the extra is absent.
 */
package com.qualeza.fast.component_order.commit.get

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GetCommitActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as GetCommitActivity
        // A missing extras bundle, a missing key or a null string all fall back to the existing
        // shipIds, which keeps the field non-null.
        t.shipIds =
            t.intent.extras?.getString("order_ship_ids", t.shipIds)?:t.shipIds
        t.orderType = t.intent.getIntExtra("order_type", t.orderType)
    }
}

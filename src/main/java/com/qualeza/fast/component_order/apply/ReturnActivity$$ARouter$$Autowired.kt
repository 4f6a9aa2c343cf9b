/*
 * Copies the "parcelable" extra from a ReturnActivity's launching intent into its orderSku field
 * when ARouter injects the activity, after first looking up the serialization service.
 */
package com.qualeza.fast.component_order.apply

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReturnActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as ReturnActivity
        t.orderSku = t.intent.getParcelableExtra("parcelable")
    }
}

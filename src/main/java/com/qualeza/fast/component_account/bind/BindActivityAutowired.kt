/*
 * Copies the bind_has_phone and bind_force intent extras into BindActivity's fields. When an extra
 * is absent, the field keeps its current value, false by default.
 */
package com.qualeza.fast.component_account.bind

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `BindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(obj: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object that is not a BindActivity fails this cast with an exception.
        val substitute = obj as BindActivity
        substitute.hasPhone = substitute.intent.getBooleanExtra("bind_has_phone", substitute.hasPhone)
        substitute.bindForce = substitute.intent.getBooleanExtra("bind_force", substitute.bindForce)
    }
}

/*
 * Copies the user_balance float extra from the launching intent into BalanceActivity.balance.
 */
package com.qualeza.fast.component_balance.index

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `BalanceActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not a BalanceActivity.
        val target = `object` as BalanceActivity
        // The default is the field's current value, so an absent extra leaves balance at 0f.
        target.balance = target.intent.getFloatExtra("user_balance", target.balance)
    }
}

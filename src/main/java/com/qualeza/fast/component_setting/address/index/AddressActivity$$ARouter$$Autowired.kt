/*
 * Fills AddressActivity.isCallback from the launching intent when the router injects a target
 * activity.
 */
package com.qualeza.fast.component_setting.address.index

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressActivity$$ARouter$$Autowired` : ISyringe{
  private var serializationService :SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val instance :AddressActivity= target as AddressActivity
    // The field's current value is the default, so a missing "callback" extra leaves false in
    // place.
    instance.isCallback=instance.intent.getBooleanExtra("callback",instance.isCallback)
  }
}

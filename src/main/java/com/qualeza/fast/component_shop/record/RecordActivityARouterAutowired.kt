/*
 * Copies the sku_id extra from a RecordActivity's intent into its skuId; if the extras are missing
 * or hold no sku_id, skuId keeps its value. A null target throws at the !!.
 */
package com.qualeza.fast.component_shop.record

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RecordActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as RecordActivity?
    substitute!!.skuId = substitute.intent.extras?.getString("sku_id", substitute.skuId)?:substitute.skuId
    }
}

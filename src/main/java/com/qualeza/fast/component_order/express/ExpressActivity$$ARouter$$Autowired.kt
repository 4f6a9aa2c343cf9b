/*
 * ARouter injector for ExpressActivity: it sets orderSku from the intent's "parcelable" extra. 87:
 * Throws ClassCastException if ARouter passes any object other than an ExpressActivity.
 */
package com.qualeza.fast.component_order.express

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_order.entity.order.OrderSkuBean

open class `ExpressActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = `object` as ExpressActivity
    substitute.orderSku =
    substitute.intent.getParcelableExtra<OrderSkuBean>("parcelable")
  }
}

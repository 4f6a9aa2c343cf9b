/*
 * Copies the orderId, order_type and index extras from the launching Intent into an
 * OrderDetailActivity's fields; if an extra is absent, the field keeps its declared default.
 */
package com.qualeza.fast.component_order.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation<SerializationService>(SerializationService::class.java)
    val substitute = target as OrderDetailActivity
    // Passing the field's current value as the default means a missing extra leaves 0, "" or 0 in
    // place.
    substitute.orderId = substitute.intent.getIntExtra("orderId", substitute.orderId)
    substitute.orderType = substitute.intent.extras?.getString("order_type", substitute.orderType) ?: substitute.orderType
    substitute.index = substitute.intent.getIntExtra("index", substitute.index)
  }
}

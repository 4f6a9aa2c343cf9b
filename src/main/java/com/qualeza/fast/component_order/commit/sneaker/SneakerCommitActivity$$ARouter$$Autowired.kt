/*
 * Copies launch-intent extras into a SneakerCommitActivity's Autowired fields; this has to happen
 * before initData passes them to the presenter.
 */
package com.qualeza.fast.component_order.commit.sneaker

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `SneakerCommitActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SneakerCommitActivity

        // Each field's current value is the fallback when its extra is absent, so a missing sku_id
        // keeps 0.
        substitute.skuId = substitute.intent.getIntExtra("sku_id", substitute.skuId)
        substitute.buckle = substitute.intent.getIntExtra("order_sneaker_buckle", substitute.buckle)
        substitute.orderPrice = substitute.intent.getFloatExtra("order_price", substitute.orderPrice)
        // Null extras or a missing key both leave orderSize unchanged.
        substitute.orderSize = substitute.intent.extras?.getString("order_size", substitute.orderSize) ?: substitute.orderSize
    }
}

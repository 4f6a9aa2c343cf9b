/*
 * Copies the "sku_id" extra from the launching intent into GetSkuActivity's skuId when ARouter
 * injects it. The current value is kept when the intent has no extras or no such key.
 */
package com.qualeza.fast.component_shop.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GetSkuActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    @Suppress("LocalVariableName", "RemoveExplicitTypeArguments", "RemoveRedundantQualifierName")
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as com.qualeza.fast.component_shop.detail.GetSkuActivity
        val bundle = substitute.intent.extras
        substitute.skuId = if (null == bundle) substitute.skuId else bundle.getString("sku_id",
            substitute.skuId)
    }
}

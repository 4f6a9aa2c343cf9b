/*
 * Sets AddressEditActivity.addressRsp from the launching intent's "parcelable" extra when the
 * router injects the activity.
 */
package com.qualeza.fast.component_setting.address.edit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.qualeza.fast.component_setting.entity.address.AddressRsp
import com.alibaba.android.arouter.launcher.ARouter

class `AddressEditActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val t = target as AddressEditActivity

        // A missing extra leaves null, so the activity opens in add mode.
        t.addressRsp = t.intent.getParcelableExtra<AddressRsp>("parcelable")
    }
}

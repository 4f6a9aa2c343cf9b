/*
 * Copies the user_pwd intent extra into ChangePwdActivity.userPwd. When the extra is absent, the
 * field keeps its default of false.
 */
package com.qualeza.fast.component_account.change

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `ChangePwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(obj: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object that is not a ChangePwdActivity fails this cast with an exception.
        val substitute = obj as ChangePwdActivity
        substitute.userPwd = substitute.intent.getBooleanExtra("user_pwd", substitute.userPwd)
    }
}

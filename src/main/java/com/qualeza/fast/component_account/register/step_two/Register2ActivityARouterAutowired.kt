/*
 * Copies the "user_phone" and "user_pwd" string extras into the matching Register2Activity fields.
 */
package com.qualeza.fast.component_account.register.step_two

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills the @Autowired fields of Register2Activity from its intent extras
class `Register2Activity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if inject is handed anything other than a Register2Activity.
    val substitute = target as Register2Activity
    // When extras are null or the key is absent, the field keeps its current value, which is an
    // empty string by default.
    substitute.userPhone = substitute.intent.extras?.run{
      getString("user_phone", substitute.userPhone)
    } ?: substitute.userPhone
    substitute.userPwd = substitute.intent.extras?.run{
      getString("user_pwd", substitute.userPwd)
    } ?: substitute.userPwd
  }
}

/*
 * Copies the "index" int extra into PreviewImageActivity.pageIndex, using the field's current
 * value as the default when the extra is absent; the target must be a PreviewImageActivity or the
 * cast throws.
 */
package com.qualeza.fast.preview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PreviewImageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PreviewImageActivity
    substitute.pageIndex = substitute.intent.getIntExtra("index", substitute.pageIndex)
  }
}

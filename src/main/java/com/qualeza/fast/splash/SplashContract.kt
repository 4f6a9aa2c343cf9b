package com.qualeza.fast.splash

import app.dialog.ActionCallback
import com.qualeza.fast.module_lib.base.BasePresent

/**
 * 启动页契约类
 */
class SplashContract {

  /**
   * 业务逻辑
   */
  abstract class Present : BasePresent<ActionCallback>()
}

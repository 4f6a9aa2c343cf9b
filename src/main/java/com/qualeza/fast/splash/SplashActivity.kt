/*
 * Launch screen that decides whether to show the privacy dialog, starts SDK setup through
 * SplashPresent, and moves on once the presenter calls onAction.
 */
package com.qualeza.fast.splash

import android.content.Intent
import android.view.KeyEvent
import app.ui.binding2.SplashActivityBinding
import app.dialog.ActionCallback
import app.dialog.PrivacyDialog
import app.base.BaseActivity2
import com.alibaba.android.arouter.launcher.ARouter
import com.mob.MobSDK
import com.orhanobut.hawk.Hawk

/**
 * The type 启动Activity
 */
class SplashActivity : BaseActivity2<SplashActivityBinding, SplashPresent>(), ActionCallback {

  /**
   * 隐私协议
   */
  private val privacyDialog by lazy {
    PrivacyDialog(this).apply {
      setConfirmListener {
        // Storing false here means later launches skip the dialog and go straight to initSdk.
        Hawk.put("launch_privacy", false)
        MobSDK.submitPolicyGrantResult(true, null)
        presenter.initSdk()
      }
    }
  }

  override fun onAction() {
    // greenChannel skips ARouter interceptors, and finish removes the splash from the back stack.
    ARouter.getInstance().build("/app/frame").greenChannel().navigation()
    finish()
  }

  override fun initData() {
    checkLaunchIntent()
  }

  private fun setupClickHandler() {
    mViewBinding.imageView.setOnClickListener {

    }
  }

  private fun checkPrivacy() {
    // Defaults to true, so the dialog appears on every launch until the user confirms it once.
    val flag: Boolean = Hawk.get("launch_privacy", true)
    if (flag) {
      privacyDialog.show()
    } else {
      presenter.initSdk()
    }
  }

  /**
   * 启动逻辑
   */
  private fun checkLaunchIntent() {
    // When the launch only brought an existing task to the front, the splash closes instead of
    // running setup again.
    if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
      finish()
    } else {
      initImmersion()
      checkPrivacy()
      setupClickHandler()
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Returning true for Back and Home stops the default handling of these keys in this activity.
    return when (keyCode) {
      KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME -> {
        true
      }
      else -> super.onKeyDown(keyCode, event)
    }
  }
}

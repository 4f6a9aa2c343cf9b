/*
 * Sets up the chat SDK with fixed options and queues the background init job. It then calls back
 * the view, and that callback is what moves the app past the splash.
 */
package com.qualeza.fast.splash

import android.content.Intent
import com.qualeza.fast.module_lib.application.InitJobService
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.hyphenate.easeui.EaseIM

class SplashPresent : SplashContract.Present() {
  override fun start() {

  }

  fun initSdk() {
    val easeOptions = EMOptions().apply {
      //获取到消息后不需要sdk发送已读回执
      setRequireAck(false)
      //设置http请求使用https
      setUsingHttpsOnly(true)
      /*
        *设置是否自动接受加群邀请
        */
      setAutoAcceptGroupInvitation(false)
      /*
        * 设置是否自动接受好友邀请
        */
      setAcceptInvitationAlways(false)
    }
    // Both calls use the application context; debug mode is switched off only when init reports
    // success.
    val ok = EaseIM.getInstance().init(mContext.applicationContext, easeOptions)
    if (ok == true) { //调用easeui的api设置调试模式
      EMClient.getInstance().setDebugMode(false)
    }
    InitJobService.enqueueWork(mContext.applicationContext, Intent())
    view.onAction()
  }
}

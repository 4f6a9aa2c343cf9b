/*
 * Hands the incoming intent's data URI to ARouter for routing, then closes itself at once.
 */
package com.qualeza.fast.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Scheme跳转分发跳转
 */
class SchemeFilterActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ARouter.getInstance().build(intent.data).navigation()
    onBackPressed()
  }
}

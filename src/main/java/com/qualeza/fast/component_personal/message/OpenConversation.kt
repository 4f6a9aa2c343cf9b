/*
 * Stateless click listener that opens the /app/conversation route through ARouter, ignoring the
 * clicked view.
 */
package com.qualeza.fast.component_personal.message

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object OpenConversation : View.OnClickListener {
	override fun onClick(view: View?) {
		// 打开聊天会话
		ARouter.getInstance()
			.build("/app/conversation")
			.navigation()
	}
}

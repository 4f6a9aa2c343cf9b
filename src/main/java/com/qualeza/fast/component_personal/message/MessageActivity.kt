/*
 * Shows three counters for chat messages, comments and notifications, each hidden when zero, and
 * opens the matching screen when its frame is tapped. MessagePresent fetches a MessageRsp on every
 * onResume and calls showMessage back. The chat count comes from ChatUserManager instead of the
 * response.
 */
package com.qualeza.fast.component_personal.message

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.base.BaseActivity2
import app.message.MessageCallback
import app.res.binding2.StatsBinding
import app.res2.PersonalStrings
import com.qualeza.fast.component_personal.entity.message.MessageRsp
import com.qualeza.fast.component_personal.message.comment.CommentActivity
import com.qualeza.fast.component_personal.message.system.SystemNoticeActivity
import app.chat.ChatUserManager

/**
 * activity for messages of personal.
 */

@Route(path = "/personal/message")
internal class MessageActivity : BaseActivity2<StatsBinding, MessagePresent>(),
	MessageCallback {
	/**
	 * statFirst reads ChatUserManager at call time, so its count updates only when a MessageRsp
	 * arrives.
	 */
	override fun showMessage(bean: MessageRsp) {
		binding.statThird.apply {
			text = bean.notification_count.toString()
			visibility = if (bean.notification_count > 0) View.VISIBLE else View.GONE
		}
		binding.statSecond.apply {
			text = bean.all_comment_count.toString()
			visibility = if (bean.all_comment_count > 0) View.VISIBLE else View.GONE
		}
		binding.statFirst.apply {
			val count = ChatUserManager.getInstance().getUnreadMessageCounts()
			text = count.toString()
			visibility = if (count > 0) View.VISIBLE else View.GONE
		}
	}

	override fun initData() {
		setTitleText(getString(PersonalStrings.messageTitle))
		bindListeners()
	}

	override fun isStateLayoutEnabled(): Boolean {
		return true
	}

	fun bindListeners() {
		binding.frameThird.setOnClickListener {
			startActivity(Intent(this, SystemNoticeActivity::class.java))
		}
		binding.frameSecond.setOnClickListener {
			startActivity(Intent(this, CommentActivity::class.java))
		}
		// The first frame uses the shared OpenConversation listener, which navigates through
		// ARouter instead of an explicit Intent.
		binding.frameFirst.setOnClickListener(OpenConversation)
	}

	override fun onResume() {
		super.onResume()
		// Loading on every resume refreshes the counters after returning from the screens opened
		// above.
		presenter.loadMessages()
	}
}

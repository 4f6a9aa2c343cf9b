package com.qualeza.fast.chat

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.interfaces.OnItemClickListener
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo

class ConversationItemClickListener constructor(private val layout: EaseConversationListLayout): OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // The adapter data is assumed to be EaseConversationInfo wrapping an EMConversation; any
        // other type makes this cast throw.
        val info = (layout.listAdapter.data[position] as EaseConversationInfo).info as EMConversation
        // The user provider returns null for a peer that is neither a contact nor the current
        // chatter; the chat then opens with no name or avatar.
        val easeUser = EaseIM.getInstance().userProvider.getUser(info.conversationId())
        ARouter.getInstance()
            .build("/app/chat")
            .withString("chatter_id", info.conversationId())
            .withString("chatter_name", easeUser?.nickname)
            .withString("chatter_avatar", easeUser?.avatar)
            .navigation()
        // Messages are marked read when navigation starts, not once the chat screen opens.
        info.markMessageAsRead(info.conversationId())
    }
}

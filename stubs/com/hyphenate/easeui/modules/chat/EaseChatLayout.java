package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for the messaging UI kit's chat layout (io.hyphenate:ease-im-kit, not served): the messages of one
 * conversation (sent ones on the right) above an {@link EaseChatInputMenu}. Opening it marks the conversation
 * read; the send button sends the typed text to the peer through the local chat manager.
 */
public class EaseChatLayout extends LinearLayout {
    /** Called with each new message before it is sent. */
    public interface OnAddMsgAttrsBeforeSend {
        void addMsgAttrsBeforeSend(EMMessage message);
    }

    private final LinearLayout messageList;
    private final EaseChatInputMenu chatInputMenu;
    private final OnAddMsgAttrsBeforeSend attrsBeforeSend;
    private EMConversation conversation;
    private boolean typingMonitor = true;

    public EaseChatLayout(Context context, OnAddMsgAttrsBeforeSend attrsBeforeSend) {
        super(context);
        this.attrsBeforeSend = attrsBeforeSend;
        setOrientation(VERTICAL);
        ScrollView scroll = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(VERTICAL);
        scroll.addView(messageList);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        chatInputMenu = new EaseChatInputMenu(context, this::sendTextMessage);
        addView(chatInputMenu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EaseChatInputMenu getChatInputMenu() {
        return chatInputMenu;
    }

    public void turnOnTypingMonitor(boolean turnOn) {
        // The flag is only stored here and nothing reads it, unlike the UI kit, where turning it
        // on makes the chat layout send and show typing notices.
        typingMonitor = turnOn;
    }

    void init(String conversationId) {
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId, true);
        conversation.markAllMessagesAsRead();
        refresh();
    }

    public void sendTextMessage(String content) {
        if (content == null || content.trim().isEmpty()) return;
        EMMessage message = EMMessage.createTxtSendMessage(content, conversation.conversationId());
        attrsBeforeSend.addMsgAttrsBeforeSend(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    private void refresh() {
        messageList.removeAllViews();
        for (EMMessage message : conversation.getAllMessages()) {
            TextView item = new TextView(getContext());
            item.setText(message.getBody() == null ? "" : message.getBody().getMessage());
            item.setTextColor(message.status() == EMMessage.Status.FAIL ? Color.RED : Color.BLACK);
            item.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);
            messageList.addView(item, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

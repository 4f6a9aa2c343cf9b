package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the instant-messaging SDK's EMConversation (io.hyphenate:hyphenate-chat, not served): the
 * messages exchanged with one peer, oldest first. Changes are saved through {@link EMChatManager}.
 */
public class EMConversation {
    private final String conversationId;
    private final EMChatManager manager;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMChatManager manager) {
        this.conversationId = conversationId;
        this.manager = manager;
    }

    public String conversationId() {
        return conversationId;
    }

    public int getAllMsgCount() {
        return messages.size();
    }

    public List<EMMessage> getAllMessages() {
        return Collections.unmodifiableList(messages);
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) count++;
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.setUnread(false);
        }
        manager.save();
    }

    /** Marks the message with this id as read; an id of no message here changes nothing. */
    public void markMessageAsRead(String messageId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(messageId)) {
                message.setUnread(false);
                manager.save();
            }
        }
    }
}

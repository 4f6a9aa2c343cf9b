package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the instant-messaging SDK's EMMessage (io.hyphenate:hyphenate-chat, not served): a text message
 * with its sender, receiver, time, read flag and string attributes. Stored as JSON by {@link EMChatManager}.
 */
public class EMMessage {
    /**
     * Only TXT exists here; the SDK's Type also has image, voice, video, location, file, command
     * and custom messages.
     */
    public enum Type { TXT }

    public enum Direct { SEND, RECEIVE }

    public enum Status { CREATE, INPROGRESS, SUCCESS, FAIL }

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private Direct direct;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private Status status = Status.CREATE;
    private EMTextMessageBody body;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private transient EMCallBack callback;

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.direct = Direct.SEND;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage();
        message.direct = Direct.RECEIVE;
        message.to = EMClient.getInstance().getCurrentUser();
        message.unread = true;
        return message;
    }

    /** The peer's name: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public void addBody(EMTextMessageBody body) {
        this.body = body;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    /**
     * Attributes are string-only here, while the SDK also stores int, long, boolean and JSON
     * values.
     */
    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value == null ? defaultValue : value;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    EMCallBack getCallback() {
        return callback;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Direct direct() {
        return direct;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }
}

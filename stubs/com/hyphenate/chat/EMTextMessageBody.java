package com.hyphenate.chat;

/**
 * Stand-in for the instant-messaging SDK's text message body (io.hyphenate:hyphenate-chat, not served).
 */
public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

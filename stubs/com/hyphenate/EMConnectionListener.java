package com.hyphenate;

/**
 * Stand-in for the instant-messaging SDK's EMConnectionListener (io.hyphenate:hyphenate-chat, not served).
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}

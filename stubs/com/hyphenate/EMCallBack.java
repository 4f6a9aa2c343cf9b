package com.hyphenate;

/**
 * Stand-in for the instant-messaging SDK's EMCallBack (io.hyphenate:hyphenate-chat, not served).
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}

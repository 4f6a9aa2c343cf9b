package com.hyphenate;

/**
 * Stand-in for the instant-messaging SDK's error codes (io.hyphenate:hyphenate-chat, not served).
 */
public final class EMError {
    /**
     * Only a few of the SDK's error codes are defined here.
     */
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;

    private EMError() {
    }
}

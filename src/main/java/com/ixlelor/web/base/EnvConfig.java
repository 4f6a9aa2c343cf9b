/*
 * Process-wide settings for the web container, held in one eager singleton. init stores the
 * application context, chained setters fill the debug flag, partner and listener, and static
 * getters read them. The report and log helpers forward to the listener and do nothing while none
 * is set, so calls made before setListener are dropped.
 */
package com.ixlelor.web.base;

import android.content.Context;

/**
 * Web容器的全局配置：调试、合作方与日志回调
 */
public class EnvConfig {
    private static final EnvConfig INSTANCE = new EnvConfig();
    private Context context;
    private boolean debug;
    /**
     * Starts as "", so getPartner returns null only after setPartner(null).
     */
    private String partner = "";
    private WebViewListener listener;

    public static EnvConfig init(Context context) {
        // Keeps the application context rather than an Activity; the argument must not be null.
        INSTANCE.context = context.getApplicationContext();
        return INSTANCE;
    }

    public static EnvConfig getInstance() {
        return INSTANCE;
    }

    public EnvConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public EnvConfig setPartner(String partner) {
        this.partner = partner;
        return this;
    }

    public EnvConfig setListener(WebViewListener listener) {
        this.listener = listener;
        return this;
    }

    public static Context getContext() {
        return INSTANCE.context;
    }

    public static boolean isDebug() {
        return INSTANCE.debug;
    }

    public static String getPartner() {
        return INSTANCE.partner;
    }

    public static void reportException(int code, Throwable throwable, int priority) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onException(code, throwable, priority);
        }
    }

    public static void reportError(boolean report, int code, String msg, int count) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.onError(report, code, msg, count);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.logWarn(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.logError(tag, msg);
        }
    }

    public static String getEnvironment() {
        // Debug mode maps to "daily", otherwise "release".
        return INSTANCE.debug ? "daily" : "release";
    }

    public static void reportMessage(boolean report, int code, String msg, int count) {
        // Same as reportError; all arguments pass through unchanged.
        reportError(report, code, msg, count);
    }

    public static void logEvent(String type, String value) {
        if (INSTANCE.listener != null) {
            // logEvent and its aliases reportEvent and onEvent go to the listener's info level,
            // while log goes to the debug level.
            INSTANCE.listener.logInfo(type, value);
        }
    }

    public static void log(String type, String value) {
        if (INSTANCE.listener != null) {
            INSTANCE.listener.logDebug(type, value);
        }
    }

    public static void reportEvent(String type, String value) {
        logEvent(type, value);
    }

    public static void onEvent(String type, String value) {
        logEvent(type, value);
    }
}

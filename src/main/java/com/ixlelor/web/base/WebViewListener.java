/*
 * Receives the web container's logs, exceptions and errors; EnvConfig forwards to the single
 * registered instance.
 */
package com.ixlelor.web.base;

/**
 * Web容器的日志与错误回调
 */
public interface WebViewListener {
    void logWarn(String tag, String msg);

    void logInfo(String key, String value);

    void logDebug(String key, String value);

    void logError(String tag, String msg);

    void onException(int code, Throwable throwable, int priority);

    void onError(boolean report, int code, String msg, int count);
}

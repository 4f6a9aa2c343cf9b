/*
 * Receives the network layer's logs; NetLog calls logInfo, and onError with a count of 1.
 */
package com.ixlelor.net.impl;

/**
 * 网络库日志与错误回调
 */
public interface NetworkLogListener {
    void logVerbose(String tag, String msg);

    void logInfo(String key, String value);

    void logError(String key, String value);

    void onError(int code, String msg, int count);
}

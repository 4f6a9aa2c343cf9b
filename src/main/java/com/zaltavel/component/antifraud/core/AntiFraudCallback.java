package com.zaltavel.component.antifraud.core;

/**
 * 反欺诈配置请求的回调
 */
public interface AntiFraudCallback {
    void onFail(Throwable throwable);

    void onSuccess();

    boolean isIntercept();
}

package com.zaltavel.component.antifraud.finger;

import com.zaltavel.component.baseinterface.net.NetworkException;

/**
 * 设备指纹查询回调
 */
public interface FingerQueryCallback {
    void onStarted();

    void onSuccess(String finger);

    void onError(NetworkException e);

    /**
     * @param isPermit 是否需要采集
     * @param code     服务端状态码
     */
    void onStatus(boolean isPermit, int code);
}

/*
 * Receives a request's outcome; its isObserveOnMain value is exposed through
 * ApiRequest.isObserveOnMain.
 */
package com.ixlelor.net;

/**
 * 网络请求回调
 */
public abstract class CheckCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailed(NetworkException error);

    /**
     * 是否在主线程回调
     */
    public boolean isObserveOnMain() {
        return false;
    }
}

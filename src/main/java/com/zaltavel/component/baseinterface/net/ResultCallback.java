/*
 * Callback for API requests that receives either a parsed result or a NetworkException; error
 * display defaults to on.
 */
package com.zaltavel.component.baseinterface.net;

public abstract class ResultCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(NetworkException e);

    /**
     * 是否在失败时展示错误提示
     */
    public boolean shouldShowError() {
        return true;
    }
}

/*
 * Single-method listener receiving the server message and the data typed as T.
 */
package com.qualeza.fast.module_lib.http.callback;

/**
 * 请求成功回调：服务端的提示信息与数据
 */
public interface SuccessCallback<T> {
    void onSuccess(String message, T data);
}

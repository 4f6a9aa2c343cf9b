/*
 * Single-method listener called with an error code and message when a request fails.
 */
package com.qualeza.fast.module_lib.http.callback;

/**
 * 请求失败回调：错误码与提示信息
 */
public interface ErrorCallback {
    void onError(int code, String message);
}

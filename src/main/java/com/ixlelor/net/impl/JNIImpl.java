/*
 * Signs a string; NetLog uses it for the system object's sign.
 */
package com.ixlelor.net.impl;

/**
 * 请求签名接口
 */
public interface JNIImpl {
    String getSign(String data);
}

/*
 * Failure type for the network layer. It carries an app error code, plus an optional request URL
 * and HTTP status, and its setters return this so calls can be chained.
 */
package com.ixlelor.net;

/**
 * 支付SDK网络层的异常：错误码、请求地址、HTTP 状态码
 */
public class NetworkException extends Exception {
    private final int errorCode;
    private String requestUrl = "";
    /**
     * -1 means no HTTP status was recorded.
     */
    private int errorResponseCode = -1;
    /**
     * Defaults to true; NetErrorUtils sets it from its showError argument.
     */
    private boolean showError = true;

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public NetworkException setRequestUrl(String requestUrl) {
        // Null is stored as an empty string, so getRequestUrl never returns null.
        this.requestUrl = requestUrl == null ? "" : requestUrl;
        return this;
    }

    public int getErrorResponseCode() {
        return errorResponseCode;
    }

    public NetworkException setErrorResponseCode(int code) {
        this.errorResponseCode = code;
        return this;
    }

    /**
     * 没有 HTTP 状态码（未连上）或状态码为 2xx
     */
    public boolean isResponseCodeOk() {
        // Example: 204/100 is 2, so 204 counts as OK; 404 and 500 do not.
        return errorResponseCode == -1 || errorResponseCode / 100 == 2;
    }

    public boolean isShowError() {
        return showError;
    }

    public NetworkException setShowError(boolean showError) {
        this.showError = showError;
        return this;
    }
}

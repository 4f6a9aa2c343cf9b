/*
 * Unchecked error passed to network callbacks. It carries a business error code, a message, the
 * request URL and the HTTP response code. When built with showError false, the code and message
 * become CODE_HIDDEN_ERROR and an empty string, so callers have nothing to display. The setters
 * return this so they can be chained.
 */
package com.zaltavel.component.baseinterface.net;

public class NetworkException extends RuntimeException {
    private int errorCode;//业务错误码
    private String message;
    private String requestUrl = "";//请求地址
    /**
     * Stays -1 until setResponseCode is called.
     */
    private int responseCode = -1;//请求结果，2xx为正常，默认-1
    private boolean isShowError = true;// 是否要展示异常

    public NetworkException(int code) {
        this(code, NetworkErrors.getErrorMessage(code));
    }

    public NetworkException(int errorCode, String message) {
        this(errorCode, message, true);
    }

    /**
     * The message is not passed to RuntimeException; getMessage is overridden to return the field
     * instead.
     */
    public NetworkException(int errorCode, String message, boolean showError) {
        isShowError = showError;
        if (!showError) {
            this.errorCode = NetworkErrors.CODE_HIDDEN_ERROR;
            this.message = "";
        } else {
            this.errorCode = errorCode;
            this.message = message;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * A null stored through setRequestUrl comes back as an empty string.
     */
    public String getRequestUrl() {
        return requestUrl == null ? "" : requestUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * True only for 200 to 299; the default of -1 counts as not OK.
     */
    public boolean isResponseCodeOk() {
        return responseCode >= 200 && responseCode < 300;
    }

    public boolean isShowError() {
        return isShowError;
    }

    public NetworkException setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public NetworkException setResponseCode(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    @Override
    public String toString() {
        return "[" + responseCode + "]" + "[" + errorCode + "]" + message;
    }
}

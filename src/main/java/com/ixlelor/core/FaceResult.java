/*
 * Outcome of a face recognition request, built either as a timestamped result whose identity
 * fields are filled by setters or as an error code with a message.
 */
package com.ixlelor.core;

public class FaceResult {

    private String requestTime;
    private String openId;
    private String clientId;
    private String verifyType;
    private int errorCode;
    private String errorMsg;


    /**
     * Result-style constructor: errorCode stays 0 and errorMsg stays null, and openId, clientId
     * and verifyType are set afterwards.
     */
    public FaceResult(String requestTime) {
        this.requestTime = requestTime;
    }


    /**
     * Error-style constructor: requestTime stays null, and the identity fields stay null unless
     * they are set later.
     */
    public FaceResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }


    public String getOpenId() {
        return openId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}

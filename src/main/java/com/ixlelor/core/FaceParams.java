/*
 * Mutable holder for the inputs of a face recognition request; isValid decides whether the request
 * can go ahead, based only on openId and clientId.
 */
package com.ixlelor.core;

import android.text.TextUtils;

import org.json.JSONObject;

public class FaceParams {

    private String openId;
    private String clientId;
    private String orderId;
    private JSONObject extra;


    /**
     * Returns false when openId or clientId is null or empty; orderId and extra are optional and
     * never checked.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(clientId)) {
            return false;
        }
        return true;
    }

    public String getOpenId() {
        return openId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getOrderId() {
        return orderId;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}

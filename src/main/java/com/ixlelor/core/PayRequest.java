/*
 * Fluent holder of the redirect URL and attached JSON for a payment request.
 */
package com.ixlelor.core;

import org.json.JSONObject;

/**
 * 支付请求：重定向地址与附加数据
 */
public class PayRequest {
    /**
     * Starts as "", but the setter stores whatever it is given, null included.
     */
    private String redirectUrl = "";
    private JSONObject attach;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public PayRequest setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        // Returning this lets calls chain, as in new PayRequest().setRedirectUrl(u).setAttach(j).
        return this;
    }

    public JSONObject getAttach() {
        return attach;
    }

    public PayRequest setAttach(JSONObject attach) {
        this.attach = attach;
        return this;
    }
}

/*
 * Parses the pre-payment check response, taking the payment page URL.
 */
package com.ixlelor.base;

import com.ixlelor.net.bean.ResultBean;

import org.json.JSONObject;

/**
 * 支付前检验的结果：支付页面地址
 */
public class CheckBean extends ResultBean {
    public String url;

    @Override
    public boolean parse(JSONObject data) {
        url = data.optString("url");
        // optString yields "" for a missing key, so parsing succeeds only when a non-empty url is
        // present.
        return url.length() > 0;
    }

    @Override
    public String toString() {
        return "CheckBean{url=" + url + "}";
    }
}

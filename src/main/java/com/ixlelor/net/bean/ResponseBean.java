/*
 * Builds the outgoing envelope {"system": ..., "data": ...}. System parameters are regenerated on
 * each getJSONObject call, and data is an empty object when no bean is set.
 */
package com.ixlelor.net.bean;

import com.ixlelor.net.NetLog;

import org.json.JSONObject;

/**
 * 通信报文：system（公共参数）与 data（请求体）
 */
public class ResponseBean {
    private BaseRequestBean data;

    public ResponseBean setData(BaseRequestBean data) {
        this.data = data;
        return this;
    }

    public JSONObject getJSONObject() throws Exception {
        JSONObject json = new JSONObject();
        json.put("system", NetLog.getSystemParams());
        json.put("data", data == null ? new JSONObject() : data.getJSONObject());
        return json;
    }
}

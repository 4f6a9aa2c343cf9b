/*
 * Mutable payment result made of a code, info text and extra JSON, set together through setResult.
 */
package com.ixlelor.core;

import org.json.JSONObject;

/**
 * 支付结果；默认 -1 表示未支付
 */
public class PayResult {
    private int code = -1;
    private String info = "";
    private JSONObject extra;

    /**
     * Replaces all three values at once; a null info is stored as null.
     */
    public void setResult(int code, String info, JSONObject extra) {
        this.code = code;
        this.info = info;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        // extra is printed through JSONObject.toString, or as "null" when absent.
        return "PayResult{code=" + code + ", info=" + info + ", extra=" + extra + "}";
    }
}

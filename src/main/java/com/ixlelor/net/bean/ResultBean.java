/*
 * Default result type, which accepts any non-null data object without reading it.
 */
package com.ixlelor.net.bean;

import org.json.JSONObject;

/**
 * 返回数据的解析基类
 */
public class ResultBean {
    /**
     * 解析 data 对象；返回 false 表示数据无效
     */
    public boolean parse(JSONObject data) {
        return data != null;
    }
}

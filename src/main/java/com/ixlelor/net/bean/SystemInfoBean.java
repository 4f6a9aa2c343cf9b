/*
 * Reads time from a response's system object. A missing time reads as 0, and only a positive time
 * from a non-cached response resets ServerTimeUtils.
 */
package com.ixlelor.net.bean;

import com.ixlelor.net.ServerTimeUtils;

import org.json.JSONObject;

/**
 * 返回报文的 system 对象；非缓存数据时以其中的 time 校准服务器时间
 */
public class SystemInfoBean {
    public long time;

    public SystemInfoBean(JSONObject system, boolean useCache) {
        time = system.optLong("time");
        if (!useCache && time > 0) {
            ServerTimeUtils.setServerTime(time);
        }
    }
}

/*
 * Base for result data read by a subclass's parseData. parse turns a null object, or any exception
 * thrown there, into false, which ApiRequest reports as invalid data.
 */
package com.ixlelor.net.bean;

import org.json.JSONObject;

/**
 * data 中带 result / res_info / result_rows 的返回数据；result 非 0 或解析异常时数据无效
 */
public abstract class BaseCompatibleResultData extends ResultBean {
    public int result;
    public String resInfo;

    public abstract boolean parseData(JSONObject data) throws Exception;

    @Override
    public boolean parse(JSONObject data) {
        try {
            return data != null && parseData(data);
        } catch (Exception e) {
            return false;
        }
    }
}

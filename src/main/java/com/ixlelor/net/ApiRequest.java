/*
 * Describes one API call. The request bean supplies the path, the host and the body, and getParams
 * wraps the body with the shared system parameters. The caller, such as the ApiNetScene queued by
 * NetworkRequests, reads the URL, headers, cookies and params and then calls parseResponse.
 * parseResponse turns the reply into an instance of the given result class, which getResultBean
 * then returns.
 */
package com.ixlelor.net;

import com.ixlelor.net.bean.BaseRequestBean;
import com.ixlelor.net.bean.ResponseBean;
import com.ixlelor.net.bean.ResultBean;
import com.ixlelor.net.core.NetUtils2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次接口请求：请求体、返回数据的解析类与回调
 */
public class ApiRequest {
    private final CheckCallback callback;
    private final BaseRequestBean bean;
    private final Class<? extends ResultBean> resultClass;
    private ResultBean resultBean;

    public ApiRequest(CheckCallback callback, BaseRequestBean bean, Class<? extends ResultBean> resultClass) {
        this.callback = callback;
        this.bean = bean;
        this.resultClass = resultClass;
    }

    public String getApiPath() {
        // Example: controller "order" and action "query" give "order/query.json".
        return bean.getController() + "/" + bean.getAction() + ".json";
    }

    public String getUrl() {
        // 请求体自带主机时同样以设置项 fast.paysdk.base_url 替换
        String base = bean.getBaseUrl();
        String setting = System.getProperty("fast.paysdk.base_url");
        // The system property only replaces a host that the bean supplies; when getBaseUrl returns
        // null, the NetUtils2 open index host is used whatever the property holds.
        return (base == null ? NetUtils2.getUrl(NetUtils2.INDEX_OPEN_FM) : setting != null ? setting : base) + getApiPath();
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public Map<String, String> getCookies() {
        Map<String, String> cookies = new HashMap<>();
        // The device id goes out as the mid cookie on every request.
        cookies.put("mid", NetLog.getDeviceId());
        return cookies;
    }

    public void onRequestStart() {
        NetLog.log("request", getApiPath());
    }

    public JSONObject getParams() throws Exception {
        // Produces {"system": ..., "data": ...}, recomputing the signature and server time on
        // every call.
        return new ResponseBean().setData(bean).getJSONObject();
    }

    public boolean isObserveOnMain() {
        return callback != null && callback.isObserveOnMain();
    }

    /**
     * result 为 0 且 data 能被解析类接受时成功；否则抛出带服务端信息的异常
     */
    public boolean parseResponse(String body, boolean fromCache) throws Exception {
        JSONObject json = new JSONObject(body);
        // A missing result reads as -1 and so counts as a failure.
        int result = json.optInt("result", -1);
        if (result != 0) {
            throw new NetworkException(result, json.optString("res_info", "unknown"));
        }
        JSONObject data = json.optJSONObject("data");
        // The result class needs a public no-argument constructor, otherwise this throws.
        ResultBean bean = resultClass.newInstance();
        if (data == null || !bean.parse(data)) {
            throw new NetworkException(1001, "response have no valid data object");
        }
        // Only set on success, so getResultBean stays null after a failed parse.
        resultBean = bean;
        return true;
    }

    public CheckCallback getCallback() {
        return callback;
    }

    public ResultBean getResultBean() {
        return resultBean;
    }
}

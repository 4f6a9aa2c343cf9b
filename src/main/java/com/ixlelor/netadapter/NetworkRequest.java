/*
 * Wraps one ApiRequest with its callback and its result type, builds the JSON body to send, and
 * turns the server's reply into an instance of that type. prepareRequest must run before sending,
 * since it fills responseJson and responseString. parseResponse runs on the reply and sets result
 * and useCache. RequestTask reads all of these through the getters. The result class comes either
 * from an explicit constructor argument or from the type argument of an anonymous subclass.
 */
package com.ixlelor.netadapter;

import com.ixlelor.net.NetLog;
import com.ixlelor.net.bean.BaseRequestBean;
import com.ixlelor.net.bean.ResponseBean;
import com.ixlelor.net.bean.SystemInfoBean;
import com.google.gson.Gson;
import com.zaltavel.component.baseinterface.net.ApiRequest;
import com.zaltavel.component.baseinterface.net.BaseCompatibleResultData;
import com.zaltavel.component.baseinterface.net.NetworkException;
import com.zaltavel.component.baseinterface.net.ResultCallback;
import com.zaltavel.component.baseinterface.net.ResultData;
import com.zaltavel.component.baseinterface.net.UseCacheType;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequest<T extends ResultData> {
    private ApiRequest request;
    private ResultCallback<T> callback;
    private JSONObject responseJson;
    private String responseString;
    private T result;
    private Class<T> dataClass;

    /**
     * This is set only by a successful parseResponse and tells whether the parsed reply came from
     * cache.
     */
    private boolean useCache = false;
    private UseCacheType useCacheType = UseCacheType.DO_NOT;//是否要用自定义缓存策略

    /**
     * The double-brace initializer creates an anonymous HashMap subclass for each instance, filled
     * with values read at construction time.
     */
    private Map<String, String> globalParams = new HashMap<String, String>() {
        {
            put("SUTC", NetLog.getSutc());
            put("uid", NetLog.getUid());
            put("mid", NetLog.getDeviceId());
        }
    };

    public NetworkRequest(ApiRequest request) {
        this(null, request);
    }

    @SuppressWarnings("unchecked")
    public NetworkRequest(ResultCallback<T> callback, ApiRequest request) {
        this.request = request;
        this.callback = callback;

        // This only works when the caller creates an anonymous subclass such as new
        // NetworkRequest<Foo>(cb, req){}. A plain new NetworkRequest<Foo>(...) has Object as its
        // superclass, so it throws. The one-argument constructor delegates here and has the same
        // requirement.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            this.dataClass = (Class<T>) (type.getActualTypeArguments()[0]);
        } else {
            throw new RuntimeException("dataClass can't be null or can't get ParameterizedType!");
        }
    }

    public NetworkRequest(ResultCallback<T> callback, ApiRequest request, Class<T> dataClass) {
        this.request = request;
        this.callback = callback;
        this.dataClass = dataClass;
    }

    public String getRequestUrl() {
        return request.getRequestUrl();
    }

    public NetworkRequest setCallback(ResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public NetworkRequest setUseCacheType(UseCacheType cacheType) {
        this.useCacheType = cacheType;
        return this;
    }

    public UseCacheType getUseCacheType() {
        return useCacheType;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void addGlobalParams(Map<String, String> globalParams) {
        // A null or empty map is ignored. Keys that already exist, including the three defaults,
        // are overwritten.
        if (globalParams == null || globalParams.size() == 0) {
            return;
        }
        this.globalParams.putAll(globalParams);
    }

    public boolean isCallbackValid() {
        // True only when a callback exists and that callback asks for errors to be shown.
        return callback != null && callback.shouldShowError();
    }

    public void prepareRequest() throws Exception {
        // The custom hook runs first, so any change it makes to the request's fields is included
        // in the serialized body.
        invokeCustomBeforeRequest();
        BaseRequestBean requestBean = new BaseRequestBean(
                request.getRoute(),
                request.getController(),
                request.getAction());
        // The request is serialized twice with the same Gson instance: once as an org.json object
        // and once as a Gson tree of its runtime class.
        requestBean.setJSONObject(
                new JSONObject(NetLog.getGson().toJson(request)));

        requestBean.setJsonTreeObject(NetLog.getGson().toJsonTree(request, request.getClass()).getAsJsonObject());

        // The request bean is wrapped in a ResponseBean envelope. The whole envelope is what
        // RequestTask sends; responseString keeps only its "data" part.
        ResponseBean responseBean = new ResponseBean().setData(requestBean);
        responseJson = responseBean.getJSONObject();

        String data = responseJson.optJSONObject("data").toString();
        responseString = data;
    }

    public void invokeCustomBeforeRequest() {
        request.customBeforeRequest();
    }

    public String getRequestBody() {
        return responseString;
    }

    public JSONObject getResponseJson() {
        return responseJson;
    }

    public ResultCallback<T> getCallback() {
        return callback;
    }

    public ApiRequest getRequest() {
        return request;
    }

    public T getResult() {
        return result;
    }

    public Map<String, String> getGlobalParams() {
        return globalParams;
    }

    /**
     * The checks run in order: result must be 0 (a missing value counts as -1), then a system
     * object must exist, then a data object. For example, {"result":2,"res_info":"x"} throws code
     * 1001 with message "x". Any JSON syntax error is also turned into code 1001.
     */
    public boolean parseResponse(String responseStr, boolean useCache) throws Exception {
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            int result = jsonObject.optInt("result", -1);
            String resInfo = jsonObject.optString("res_info", "unknown");
            if (result != 0) {
                throw new NetworkException(1001, resInfo);
            }
            JSONObject system = jsonObject.optJSONObject("system");
            if (system == null) {
                throw new NetworkException(1001, "response have no system object");
            } else {
                // The SystemInfoBean is built only for what its constructor does; the instance is
                // not kept.
                new SystemInfoBean(system, useCache);
            }
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                throw new NetworkException(1001, "response have no data object");
            }
            ResultData resultData;
            Class oclass = dataClass;
            if (oclass != null) {
                try {
                    // newInstance needs an accessible no-argument constructor on the result class;
                    // any failure is reported as code 1001.
                    resultData = (ResultData) oclass.newInstance();
                } catch (Exception e) {
                    throw new NetworkException(1001, "the resolver class for data can not be instanced");
                }
            } else {
                throw new NetworkException(1001, "the resolver class for data is null");

            }
            resultData.isUseCache = useCache;
            resultData.action = data.optString("action");
            // Compatible types parse the data object themselves, with show defaulting to 1. The
            // server's result code is checked before canParse, so a non-zero code wins over a
            // parse failure.
            if (resultData instanceof BaseCompatibleResultData) {
                resultData.show = data.optInt("show", 1);
                boolean canParse = ((BaseCompatibleResultData) resultData).parseData(data);
                if (resultData.getResult() != 0) {
                    throw new NetworkException(resultData.getResult(), resultData.getResInfo());
                }
                if (!canParse) {
                    throw new NetworkException(1001, resultData.getResInfo());
                }
            } else {
                // Other types are built by Gson from the whole response string, not just data. The
                // new object replaces the one whose isUseCache and action were set above.
                resultData = new Gson().fromJson(responseStr, dataClass);
            }

            this.result = (T) resultData;
            this.useCache = useCache;
            return true;

        } catch (JSONException e) {
            throw new NetworkException(1001, e.getMessage());
        }
    }
}

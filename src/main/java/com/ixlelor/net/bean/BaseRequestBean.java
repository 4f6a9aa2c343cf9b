/*
 * Base for request bodies. Subclasses either add fields that Gson serialises or supply a prebuilt
 * JSONObject. getJSONObject then adds controller and action, giving the data part of the message
 * that ResponseBean builds.
 */
package com.ixlelor.net.bean;

import com.google.gson.JsonObject;
import com.ixlelor.net.NetLog;

import org.json.JSONObject;

/**
 * 请求体：控制器、动作与业务字段
 */
public class BaseRequestBean {
    /**
     * Transient, so Gson leaves these routing fields out of the serialised body.
     */
    private transient String route;
    private transient String controller;
    private transient String action;
    private transient JSONObject jsonObject;
    private transient JsonObject jsonTreeObject;

    public BaseRequestBean(String controller, String action) {
        this(null, controller, action);
    }

    public BaseRequestBean(String route, String controller, String action) {
        this.route = route;
        this.controller = controller;
        this.action = action;
    }

    public String getRoute() {
        return route;
    }

    public String getController() {
        return controller;
    }

    public String getAction() {
        return action;
    }

    /**
     * 接口主机（null 时用默认主机）
     */
    public String getBaseUrl() {
        // Subclasses override this to send the request to another host; see ApiRequest.getUrl.
        return null;
    }

    public String getAppId() {
        return null;
    }

    public void setJSONObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setJsonTreeObject(JsonObject jsonTreeObject) {
        this.jsonTreeObject = jsonTreeObject;
    }

    public JsonObject getJsonTreeObject() {
        return jsonTreeObject;
    }

    /**
     * 业务字段（未设置时由本对象的字段得到），加上 controller 与 action
     */
    public JSONObject getJSONObject() throws Exception {
        // A set object is copied through its text form, so the added keys never change it.
        // Otherwise only the subclass's non-transient fields are serialised.
        JSONObject json = jsonObject != null ? new JSONObject(jsonObject.toString())
                : new JSONObject(NetLog.getGson().toJson(this));
        json.put("controller", controller);
        // Put last, so they overwrite any body fields with the same names.
        json.put("action", action);
        return json;
    }
}

/*
 * Describes one API call by route, controller and action, and builds its URL from a base URL plus
 * those parts. Every field except action is transient, so a serializer that honours transient
 * writes only action and any subclass fields into the request body.
 */
package com.zaltavel.component.baseinterface.net;

import android.text.TextUtils;

public class ApiRequest {
    /**
     * Transient routing and bookkeeping fields stay out of the serialized request.
     */
    private transient String baseUrl;
    private transient String route;
    private transient String controller;
    private String action;
    private transient String componentId;
    private transient boolean isTransToResponse;

    public ApiRequest(String controller, String action) {
        // Delegates with a null route.
        this(null, controller, action);
    }

    public ApiRequest(String route, String controller, String action) {
        this.route = route;
        this.controller = controller;
        this.action = action;
    }

    /**
     * Empty hook that subclasses may override to adjust fields; nothing in this class calls it.
     */
    public void customBeforeRequest() {
    }

    public String getAction() {
        return action;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getController() {
        return controller;
    }

    /**
     * 控制器和动作组合字符串
     */
    public String getControllerAction() {
        return "controller=" + controller + ";action=" + action;
    }

    public String getRequestUrl() {
        // The base URL supplies its own trailing slash, so none is added before the route. For
        // example, base "B/", route "r", controller "c" and action "a" give "B/r/c/a.json".
        return getBaseUrl() + getRoute() + "/" + getController() + "/" + getAction() + ".json";
    }

    public String getRoute() {
        return route;
    }

    public boolean isTransToResponse() {
        return isTransToResponse;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Null or empty input is ignored and keeps the previous base URL. A non-empty value without a
     * trailing slash throws, because getRequestUrl joins it to the route with no separator.
     */
    public void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            if (!baseUrl.endsWith("/")) {
                throw new IllegalArgumentException("base url must end with '/'");
            }

            this.baseUrl = baseUrl;
        }
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setController(String controller) {
        this.controller = controller;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setTransToResponse(boolean transToResponse) {
        isTransToResponse = transToResponse;
    }
}

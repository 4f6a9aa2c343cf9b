/*
 * Adapts an ApiRequest to the JSON request pipeline. start() copies the request's URL, headers and
 * cookies onto the scene and forces POST, and the request body is the string form of the request's
 * params. Parsing is handed back to the request's parseResponse, and the result is then delivered
 * to its callback. Success is reported only when the request then holds a non-null result bean.
 */
package com.ixlelor.net.core;

import com.ixlelor.net.ApiRequest;
import com.ixlelor.net.CheckCallback;
import com.ixlelor.net.NetErrorUtils;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.bean.ResultBean;

/**
 * 获取 请求的请求类
 */
public class ApiNetScene extends JsonNetScene {

    private final ApiRequest request;

    public ApiNetScene(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void start() throws Exception {
        // super.start() runs first because it resets status to PENDING and fires onStart;
        // execute() later does nothing unless status is PENDING.
        super.start();

        setUsePost(true);
        setUrl(request.getUrl());
        setHeaders(request.getHeaders());
        setCookies(request.getCookies());
        // Called after the scene is configured but before run() calls execute(), so the request is
        // notified before any I/O.
        request.onRequestStart();
    }

    @Override
    public byte[] getRequestBody() throws Exception {
        return request.getParams().toString().getBytes();
    }

    @Override
    public String getApiPath() {
        return request.getApiPath();
    }

    @Override
    public boolean runsOnMain() {
        return request.isObserveOnMain();
    }

    @Override
    public boolean processBody(String responseBody, boolean preProcess) throws Exception {
        return request.parseResponse(responseBody, preProcess);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure() {
        CheckCallback callback = request.getCallback();
        if (callback != null) {
            // buildError returns the error stored by run() when there is one, so this fallback
            // message only appears when no throwable was recorded.
            NetworkException exception = NetErrorUtils.toNetworkException(buildError("unknown exception, throwable is null"), true);
            exception.setRequestUrl(getUrl());
            callback.onFailed(exception);
        }
    }

    @Override
    public void onSuccess() {
        CheckCallback callback = request.getCallback();
        if (callback != null) {
            ResultBean result = request.getResultBean();
            if (result != null) {
                callback.onSuccess(result);
            } else {
                // Covers parseResponse returning true without setting a result bean; it is
                // reported as failure code 1003.
                Throwable throwable = new NetworkException(1003, "unknown exception, result bean is null");
                callback.onFailed(NetErrorUtils.toNetworkException(throwable, true));
            }
        }
    }

}

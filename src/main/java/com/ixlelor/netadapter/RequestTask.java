/*
 * Adapts a NetworkRequest to JsonNetScene. start sets POST, the URL and cookies from the global
 * params, then has the request build its body. processBody passes the response text to
 * parseResponse. onSuccess and onFailure deliver the parsed result, or an error converted with
 * NetErrorUtils and NetworkAdapter, to the request's callback, and do nothing when there is none.
 */
package com.ixlelor.netadapter;

import com.ixlelor.net.NetErrorUtils;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.core.JsonNetScene;
import com.zaltavel.component.baseinterface.net.ResultCallback;
import com.zaltavel.component.baseinterface.net.ResultData;

public class RequestTask extends JsonNetScene {

    private final NetworkRequest request;

    public RequestTask(NetworkRequest request) {
        this.request = request;
    }

    @Override
    public void start() throws Exception {
        super.start();
        this.setUsePost(true);
        this.setUrl(request.getRequestUrl());
        this.setCookies(request.getGlobalParams());
        // prepareRequest must come before getRequestBody, because responseJson stays null until it
        // runs.
        this.request.prepareRequest();
    }

    @Override
    public byte[] getRequestBody() throws Exception {
        // The whole envelope is sent, as bytes in the platform default charset; getRequestData
        // exposes only its "data" part.
        String response = request.getResponseJson().toString();
        return response.getBytes();
    }

    public String getRequestData() {
        return request.getRequestBody();
    }

    public boolean isCallbackValid() {
        return request.isCallbackValid();
    }

    @Override
    public void onFailure() {
        ResultCallback resultCallback = request.getCallback();
        if (resultCallback != null) {
            // Every failure is reported with the same generic message, tagged with this scene's
            // URL.
            NetworkException fail = NetErrorUtils.convert(buildError("unknown exception, throwable is null"), true);
            fail.setRequestUrl(getUrl());
            resultCallback.onError(NetworkAdapter.toLibraryException(fail));
        }
    }

    @Override
    public void onSuccess() {
        ResultCallback resultCallback = request.getCallback();
        if (resultCallback != null) {
            ResultData result = request.getResult();
            // A success with no parsed result is sent to onError with code 1003 instead.
            if (result != null) {
                resultCallback.onSuccess(result);
            } else {
                NetworkException e = new NetworkException(1003, "unknown exception, result bean is null");
                e.setRequestUrl(getUrl());
                resultCallback.onError(NetworkAdapter.toLibraryException(NetErrorUtils.convert(e, true)));
            }
        }
    }

    public void onFinish() {

    }

    @Override
    public boolean processBody(String result, boolean isFromCache) throws Exception {
        return request.parseResponse(result, isFromCache);
    }

    @Override
    public boolean runsOnMain() {
        return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public String getApiPath() {
        // The API path is the request's controller action.
        return request.getRequest().getControllerAction();
    }
}

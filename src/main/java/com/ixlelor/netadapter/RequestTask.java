package com.ixlelor.netadapter;

import com.ixlelor.net.NetErrorUtils;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.core.JsonNetScene;
import com.zaltavel.component.baseinterface.net.ResultCallback;
import com.zaltavel.component.baseinterface.net.ResultData;

/**
 * Adapts a NetworkRequest to the JsonNetScene lifecycle.
 */
public class RequestTask extends JsonNetScene {

    private final NetworkRequest request;

    public RequestTask(NetworkRequest request) {
        this.request = request;
    }

    @Override
    public void prepare() throws Exception {
        // prepareRequest runs last and fills the body. getBody and getRequestData depend on it
        // having run, otherwise they see null.
        super.prepare();
        this.setPost(true);
        this.setUrl(request.getRequestUrl());
        this.setParams(request.getGlobalParams());
        this.request.prepareRequest();
    }

    @Override
    public byte[] getBody() throws Exception {
        String response = request.getResponseJson().toString();
        // Uses the platform default charset, which is UTF-8 on Android.
        return response.getBytes();
    }

    @Override
    public String getRequestData() {
        return request.getRequestBody();
    }

    @Override
    public boolean isCallbackValid() {
        return request.isCallbackValid();
    }

    @Override
    public void onFailure() {
        ResultCallback resultCallback = request.getCallback();
        if (resultCallback != null) {
            // No throwable is available here, so a generic exception is built and tagged with the
            // URL.
            NetworkException fail = NetErrorUtils.convert(createException("unknown exception, throwable is null"), true);
            fail.setRequestUrl(getUrl());
            resultCallback.onError(NetworkAdapter.toLibraryException(fail));
        }
    }

    @Override
    public void onSuccess() {
        ResultCallback resultCallback = request.getCallback();
        if (resultCallback != null) {
            ResultData result = request.getResult();
            // A successful parse that left no result is reported as error 1003.
            if (result != null) {
                resultCallback.onSuccess(result);
            } else {
                NetworkException e = new NetworkException(1003, "unknown exception, result bean is null");
                e.setRequestUrl(getUrl());
                resultCallback.onError(NetworkAdapter.toLibraryException(NetErrorUtils.convert(e, true)));
            }
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean parseResponse(String result, boolean isFromCache) throws Exception {
        return request.parseResponse(result, isFromCache);
    }


}

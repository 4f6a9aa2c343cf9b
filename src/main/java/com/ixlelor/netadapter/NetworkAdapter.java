/*
 * Implements a library's NetworkClient interface on top of this SDK's own networking. Requests are
 * wrapped in a NetworkRequest and sent through NetworkRequests, with the caller's callback wrapped
 * so that a null callback is tolerated. Server time comes from ServerTimeUtils, downloads are
 * refused, and toLibraryException converts this SDK's network exception into the library's type.
 */
package com.ixlelor.netadapter;

import com.ixlelor.net.NetErrorUtils;
import com.ixlelor.net.NetworkRequests;
import com.ixlelor.net.ServerTimeUtils;
import com.zaltavel.component.baseinterface.net.ApiRequest;
import com.zaltavel.component.baseinterface.net.NetworkClient;
import com.zaltavel.component.baseinterface.net.NetworkException;
import com.zaltavel.component.baseinterface.net.RequestCallback;
import com.zaltavel.component.baseinterface.net.ResultCallback;
import com.zaltavel.component.baseinterface.net.ResultData;
import com.zaltavel.component.baseinterface.net.UseCacheType;

public class NetworkAdapter implements NetworkClient {

    @Override
    public long getServerTime() {
        return ServerTimeUtils.getServerTime();
    }

    @Override
    public <T extends ResultData> void sendRequest(ApiRequest apiRequest, final Class<T> clazz, final ResultCallback<T> callback) {
        // Passing null leaves the wrapper's cache setting untouched, because the four-argument
        // overload only sets it when it is non-null.
        sendRequest(apiRequest, clazz, callback, null);
    }

    @Override
    public <T extends ResultData> void sendRequest(ApiRequest apiRequest, final Class<T> clazz, final ResultCallback<T> callback, final UseCacheType useCacheType) {
        // Null-tolerant relay: each result is forwarded only if the caller gave a callback, and
        // with no callback, errors are reported as not to be shown.
        ResultCallback<T> requestCallback = new ResultCallback<T>(){

            @Override
            public void onError(NetworkException error) {
                if(callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(T result) {
                if(callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public boolean shouldShowError() {
                return callback != null && callback.shouldShowError();
            }
        };
        NetworkRequest<T> requestWrapper = new NetworkRequest<T>(requestCallback, apiRequest, clazz);
        if (useCacheType != null) {
            requestWrapper.setUseCacheType(useCacheType);
        }
        NetworkRequests.send(requestWrapper);
    }

    @Override
    public void downloadFile(String url, String saveFilePath, String fileName, RequestCallback callback) {
        // Every download ends here with this exception.
        throw new IllegalArgumentException("pay sdk do not support download!");
    }

    @Override
    public void downloadFile(String url, String saveFilePath, RequestCallback callback) {
        // Builds a file name from the URL, then delegates to the overload that throws, so this
        // path also throws once the name is computed.
        String fileName = NetErrorUtils.buildFileName("", url, "");
        downloadFile(url, saveFilePath, fileName, callback);
    }

    /**
     * Returns null for null input. Otherwise it copies the error code, message, show flag,
     * response code, request URL and stack trace.
     */
    public static NetworkException toLibraryException(final com.ixlelor.net.NetworkException exception) {
        NetworkException target = null;
        if (exception != null) {
            target = new NetworkException(exception.getErrorCode(), exception.getMessage(), exception.isShowError());
            target.setResponseCode(exception.getErrorResponseCode());
            target.setRequestUrl(exception.getRequestUrl());
            try {
                // A failure while setting the stack trace is ignored, so the conversion still
                // returns the fields already copied.
                target.setStackTrace(exception.getStackTrace());
            } catch (Throwable t) {
                // ignore
            }
        }
        return target;
    }
}

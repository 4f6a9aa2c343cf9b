/*
 * Contract for the networking backend that NetworkFacade delegates to. It covers API requests
 * whose JSON replies are parsed into a ResultData subclass and delivered through ResultCallback,
 * optionally with a cache policy, and file downloads reported through RequestCallback.
 */
package com.zaltavel.component.baseinterface.net;

public interface NetworkClient {

    long getServerTime();

    <T extends ResultData> void sendRequest(ApiRequest request, Class<T> responseClass, ResultCallback<T> callback);

    <T extends ResultData> void sendRequest(ApiRequest request, Class<T> responseClass, ResultCallback<T> callback,
                                            UseCacheType cacheType);

    void downloadFile(String url, String saveDir, String saveFileName, RequestCallback callback);

    void downloadFile(String url, String saveFileName, RequestCallback callback);
}

/*
 * Static entry point for networking that forwards each request or download to one NetworkClient
 * installed through setNetwork. When none is installed, nothing is sent and no callback fires; an
 * error is logged through Log2 instead, and getServerTime falls back to device time.
 */
package com.zaltavel.component.baseinterface.net;

import com.zaltavel.component.baseinterface.log.Log2;

public class NetworkFacade {

    /**
     * Null until setNetwork runs; every method checks it before delegating.
     */
    private static NetworkClient network;

    public static void setNetwork(NetworkClient client) {
        network = client;
    }

    public static long getServerTime() {
        if (network != null) {
            return network.getServerTime();
        }
        Log2.error("SafeRequest", "please compile component net");
        // Falls back to the local device clock when no client is installed.
        return System.currentTimeMillis();
    }

    public static <T extends ResultData> void sendRequest(ApiRequest request,
                                                          Class<T> responseClass, ResultCallback<T> callback) {
        if (network != null) {
            network.sendRequest(request, responseClass, callback);
        } else {
            // The callback is not invoked on this path, so a caller waiting on it gets neither
            // success nor error.
            Log2.error("SafeRequest", "please compile component net");
        }
    }

    /**
     * cacheType is passed through unchanged; the client applies the caching policy.
     */
    public static <T extends ResultData> void sendRequest(ApiRequest request,
                                                          Class<T> responseClass, ResultCallback<T> callback, UseCacheType cacheType) {
        if (network != null) {
            network.sendRequest(request, responseClass, callback, cacheType);
        } else {
            Log2.error("SafeRequest", "please compile component net");
        }
    }

    public static void downloadFile(String url, String saveDir, String saveFileName, RequestCallback callback) {
        if (network != null) {
            network.downloadFile(url, saveDir, saveFileName, callback);
        } else {
            Log2.error("SafeRequest", "please compile component net");
        }
    }

    public static void downloadFile(String url, String saveFileName, RequestCallback callback) {
        if (network != null) {
            network.downloadFile(url, saveFileName, callback);
        } else {
            Log2.error("SafeRequest", "please compile component net");
        }
    }

}

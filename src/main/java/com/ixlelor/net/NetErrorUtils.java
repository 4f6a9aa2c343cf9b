/*
 * Turns failures into NetworkException and builds file names from URLs.
 */
package com.ixlelor.net;

/**
 * 把任意异常转换为 NetworkException
 */
public class NetErrorUtils {
    public static NetworkException toNetworkException(Throwable e, boolean showError) {
        // An existing NetworkException is returned as the same instance, so setShowError changes
        // it in place. Other throwables are wrapped with code 1003, and a null message becomes
        // "null".
        NetworkException exception = e instanceof NetworkException ? (NetworkException) e
                : new NetworkException(1003, e == null ? "unknown" : String.valueOf(e.getMessage()));
        return exception.setShowError(showError);
    }

    public static NetworkException convert(Throwable e, boolean showError) {
        return toNetworkException(e, showError);
    }

    /**
     * 由地址最后一段得到文件名
     */
    public static String buildFileName(String prefix, String url, String suffix) {
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return prefix + (query >= 0 ? name.substring(0, query) : name) + suffix;
    }
}

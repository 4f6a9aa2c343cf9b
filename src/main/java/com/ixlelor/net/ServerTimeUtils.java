/*
 * Estimates server time as local time plus a stored offset. For example, server 10000 at local
 * 9000 gives offset 1000, so local 9500 reads as 10500.
 */
package com.ixlelor.net;

/**
 * 服务器时间：记录服务器时间与本机时间之差
 */
public class ServerTimeUtils {
    private static volatile long offset;

    public static void setServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }

    public static long getServerTime() {
        return System.currentTimeMillis() + offset;
    }
}

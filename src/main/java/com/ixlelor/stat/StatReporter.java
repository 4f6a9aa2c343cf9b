/*
 * Sends statistics beacons as plain GET requests that carry the user and device identifiers as
 * cookies. sendStat does the blocking request and swallows every failure into the log.
 * sendStatAsync runs it on a ThreadUtils worker so callers never block on the network.
 */
package com.ixlelor.stat;

import android.text.TextUtils;

import com.ixlelor.base.Logger;
import com.ixlelor.base.UserDataManager;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.CookieManager;
import com.ixlelor.net.core.NetUtils2;
import com.ixlelor.tools.DeviceUtils;
import com.ixlelor.tools.ThreadUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class StatReporter {

    /**
     * Blocking: call it off the main thread, where Android forbids network access, or use
     * sendStatAsync.
     */
    public static void sendStat(String url) {
        try {
            // 创建URL
            URL realURL = new URL(url);
            // 建立连接
            HttpURLConnection urlConnection = (HttpURLConnection) realURL.openConnection();
            CookieManager.getInstance().applyCookies(urlConnection);
            // 配置URL连接
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            // Allows up to 10 seconds each for connecting and for reading, so one call can block
            // about 20 seconds before failing.
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            //设置HTTP头
            urlConnection.setRequestProperty("Cookie", buildCookie());
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setRequestProperty("User-Agent", NetUtils2.getUserAgent());

            //配置  GET请求方式
            urlConnection.setRequestMethod("GET");
            //  连接
            urlConnection.connect();
            //配置获取返回值   获取响应码
            urlConnection.getResponseCode();
        } catch (Throwable e) {
            // Catching Throwable means errors from cookies, identifiers or networking never reach
            // the caller.
            Logger.error("FqlPaySDK-Network", "stat report", e);
        }
    }

    public static void sendStatAsync(final String url) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                sendStat(url);
            }
        });
    }

    /**
     * Builds, for example, uid=42;mc=d1;fs_tag=d1; for uid 42 and device id d1, with the device id
     * filling two cookies. With neither value present, the result is an empty string.
     */
    private static String buildCookie() {
        String cookie = "";
        StringBuilder cookieStringBuffer = new StringBuilder();
        UserDataManager dataManager = UserDataManager.getInstance();
        String uid = dataManager.getUid();//用户ID
        String deviceId = DeviceUtils.getDeviceId(FqlPaySDK.getAppContext());//设备ID

        if(!TextUtils.isEmpty(uid)) {
            cookieStringBuffer.append("uid").append("=").append(uid).append(";");
        }
        if(!TextUtils.isEmpty(deviceId)) {
            cookieStringBuffer.append("mc").append("=").append(deviceId).append(";");
            cookieStringBuffer.append("fs_tag").append("=").append(deviceId).append(";");
        }

        if (cookieStringBuffer.length() > 0) {
            cookie = cookieStringBuffer.toString();
        }
        return cookie;
    }
}

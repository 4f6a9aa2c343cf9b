/*
 * Adds the logged-in user's uid and token to a connection as a Cookie header. It also keeps a
 * process-wide flag about overriding the SSL socket factory, which only its own accessors touch.
 */
package com.ixlelor.net;

import android.text.TextUtils;

import com.ixlelor.base.UserDataManager;

import java.net.HttpURLConnection;

/**
 * 请求的登录 Cookie（uid、token）
 */
public class CookieManager {
    private static final CookieManager INSTANCE = new CookieManager();
    /**
     * Volatile, so a value set on one thread is seen by request threads.
     */
    private static volatile boolean overrideSSLSocketFactory;

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    public static void setOverrideSSLSocketFactory(boolean override) {
        overrideSSLSocketFactory = override;
    }

    public static boolean isOverrideSSLSocketFactory() {
        return overrideSSLSocketFactory;
    }

    public void applyCookies(HttpURLConnection connection) {
        UserDataManager user = UserDataManager.getInstance();
        // Anonymous users get no Cookie header at all; otherwise uid 42 with token abc sends
        // "uid=42;token=abc;".
        if (user.isLogin()) {
            connection.addRequestProperty("Cookie", "uid=" + user.getUid() + ";token=" + user.getTokenId() + ";");
        }
    }

    public void applyTo(HttpURLConnection connection) {
        applyCookies(connection);
    }

    public static boolean hasCookie(String cookie) {
        return !TextUtils.isEmpty(cookie);
    }
}

/*
 * Pushes the logged-in user's uid and token as cookies for the SDK domains into the WebView's
 * shared cookie store.
 */
package com.ixlelor.web.base.cookie;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ixlelor.base.UserDataManager;

/**
 * 把SDK的登录Cookie（uid、token）同步给WebView
 */
public class CookieSync {
    private static final String[] DOMAINS = {".paysdk.example", ".shop.example"};

    public static void sync(Context context, WebView webView) {
        if (context == null || webView == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are enabled per WebView, and only from Lollipop onward.
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        UserDataManager user = UserDataManager.getInstance();
        // When no user is logged in, nothing is written and existing cookies are left as they are.
        if (user.isLogin()) {
            for (String domain : DOMAINS) {
                cookieManager.setCookie(domain, "uid=" + user.getUid());
                cookieManager.setCookie(domain, "token=" + user.getTokenId());
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // flush writes the cookies to storage immediately instead of waiting for the periodic
            // sync.
            cookieManager.flush();
        }
    }
}

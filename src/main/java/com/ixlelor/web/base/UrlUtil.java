/*
 * Decides whether a URL may use the JS bridge. It must use http or https, and its host must match
 * either the configured service host or a listed domain.
 */
package com.ixlelor.web.base;

import android.net.Uri;
import android.text.TextUtils;

/**
 * 链接校验：只有SDK自己的页面才开放JS桥
 */
public class UrlUtil {
    private static final String[] WHITE_DOMAINS = {"paysdk.example", "shop.example"};

    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    public static boolean isWhiteListUrl(String url) {
        if (!isValidUrl(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // SDK服务端地址是设置项，其主机同样可信
        String base = System.getProperty("fast.paysdk.base_url");
        // A base URL without a host gives null here, which never matches.
        if (base != null && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
            return true;
        }
        for (String domain : WHITE_DOMAINS) {
            // Requiring the leading dot means "m.shop.example" matches but "othershop.example"
            // does not.
            if (host.equalsIgnoreCase(domain) || host.toLowerCase().endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}

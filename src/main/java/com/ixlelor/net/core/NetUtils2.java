/*
 * Supplies fixed service addresses by index and builds the User-Agent string once per process.
 * getUrl returns the address at the index, or null for an out-of-range index. When the base URL
 * system property is set, the address is rebased onto it. getUserAgent stores buildUserAgent's
 * result in a static field on first use and returns it afterwards.
 */
package com.ixlelor.net.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.ixlelor.core.FqlPaySDK;

/**
 * 工具类
 */
@SuppressLint("Java  Def")
public class NetUtils2 {
    private static String userAgent;

    public static final int INDEX_OPEN_FM = 0;
    public static final int INDEX_ERROR_UPLOAD = 1;
    public static final int INDEX_CS = 2;
    /**
     * 保存所有的地址，通过静态常量指定的索引查询
     */
    private final static String[] urls = {"https://openfm.paysdk.example/",
            "https://upload.m.paysdk.example/errorMsg/errorUpload.json",
            "https://r.paysdk.example/cs?"};

    /**
     * 返回对应的地址
     *
     * @param index 返回的地址，为静态常量: {@link NetUtils2#INDEX_OPEN_FM}, {@link NetUtils2#INDEX_ERROR_UPLOAD}, {@link NetUtils2#INDEX_CS}
     */
    public static String getUrl(int index) {
        if (index >= 0 && index < urls.length) {
            // 服务端地址是设置项：设置了 fast.paysdk.base_url 时以它替换默认主机
            String base = System.getProperty("fast.paysdk.base_url");
            // The pattern removes the scheme and host up to the first slash after them, and the
            // property value is prepended directly to what remains. For the third entry only "cs?"
            // remains, so the property needs its own trailing slash.
            return base == null ? urls[index] : base + urls[index].replaceFirst("^https://[^/]+/", "");
        }
        return null;
    }

    /**
     * 构建请求通信中 User-Agent头字段
     */
    public static String buildUserAgent() {
        // Combines the SDK version name, Android release, device model and build ID into the
        // header value.
        return String.format("FqlPaySDK/%s (Linux; Android %s; %s Build/%s)",
                FqlPaySDK.getSDKVersionName(), Build.VERSION.RELEASE, getDeviceModel(), Build.ID);
    }

    private static String getDeviceModel() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        // If either value is empty, the model is returned as is, even if it is empty or null.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand))
            return model;

        // A case-insensitive check avoids repeating the brand: brand "acme" with model "Acme X1"
        // gives "Acme X1", while model "X1" gives "acme X1".
        if (model.toLowerCase().contains(brand.toLowerCase())) {
            return model;
        } else {
            return brand + " " + model;
        }
    }

    public static String getUserAgent() {
        // Not synchronized, so concurrent first calls may each build the string.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        return userAgent = buildUserAgent();
    }

}

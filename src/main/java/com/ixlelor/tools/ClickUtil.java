/*
 * Debounces taps with one shared timestamp, and treats blank values as empty.
 */
package com.ixlelor.tools;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

/**
 * 点击防抖与判空
 */
public class ClickUtil {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        // Updated even on fast clicks, so taps every 400 ms all stay fast; a tap 600 ms after the
        // last one passes.
        lastClickTime = now;
        return fast;
    }

    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        // The text "null" counts as empty; types other than text, collections and maps never count
        // as empty.
        if (value instanceof CharSequence) return TextUtils.isEmpty((CharSequence) value) || "null".equals(value.toString());
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        return false;
    }
}

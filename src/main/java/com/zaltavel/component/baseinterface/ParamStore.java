package com.zaltavel.component.baseinterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 组件间共享的请求参数；值可以是固定值，也可以是每次读取时求值的 ValueBridge
 */
public class ParamStore {
    private static final Map<String, Object> params = new ConcurrentHashMap<>();

    public interface ValueBridge {
        Object get();
    }

    public static void put(String key, Object value) {
        if (key == null) return;
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public static Object get(String key) {
        Object value = key == null ? null : params.get(key);
        return value instanceof ValueBridge ? ((ValueBridge) value).get() : value;
    }

    public static String getString(String key, String defaultValue) {
        Object value = get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }
}

/*
 * Thin static wrapper over Hawk: each method forwards to the matching Hawk call, so Hawk must be
 * initialised before any of them runs.
 */
package app.storage;

import com.orhanobut.hawk.Hawk;

/**
 * 本地存储，存于 Hawk
 */
public final class SpUtil {
    private SpUtil() {
    }

    public static <T> boolean put(String key, T value) {
        return Hawk.put(key, value);
    }

    /**
     * T is unchecked, so a stored value of another type throws ClassCastException where the caller
     * uses it.
     */
    public static <T> T get(String key) {
        return Hawk.get(key);
    }

    public static <T> T get(String key, T defaultValue) {
        return Hawk.get(key, defaultValue);
    }

    public static boolean remove(String key) {
        return Hawk.delete(key);
    }
}

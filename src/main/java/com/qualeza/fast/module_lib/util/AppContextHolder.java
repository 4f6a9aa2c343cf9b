/*
 * Process-wide singleton holding the application context and a cache of asset typefaces. init must
 * run before getContext or any typeface lookup, or those calls see a null context. instance, app,
 * fonts, get and getInstance all return the same object. loadTypeface and typeface are aliases of
 * getTypeface.
 */
package com.qualeza.fast.module_lib.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局上下文与字体缓存
 */
public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();
    public static final AppContextHolder app = instance;
    public static final AppContextHolder fonts = instance;

    private final Map<String, Typeface> typefaces = new HashMap<>();
    private Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder get() {
        return instance;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps only the application context, so the static singleton never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 读取 assets 下的字体，读过的缓存
     */
    public Typeface getTypeface(String path) {
        // Each path is created from assets on its first request, and the same Typeface object is
        // returned on every later call.
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            typefaces.put(path, typeface);
        }
        return typeface;
    }

    public Typeface loadTypeface(String path) {
        return getTypeface(path);
    }

    public Typeface typeface(String path) {
        return getTypeface(path);
    }
}

/*
 * Shows short toasts using the context held by AppContextHolder, so AppContextHolder.init must
 * have run first. The resource overload resolves the string and then delegates.
 */
package com.qualeza.fast.module_lib.util.toast;

import android.widget.Toast;

import com.qualeza.fast.module_lib.util.AppContextHolder;

/**
 * 吐司提示
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void show(String message) {
        Toast.makeText(AppContextHolder.get().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppContextHolder.get().getContext().getString(resId));
    }
}

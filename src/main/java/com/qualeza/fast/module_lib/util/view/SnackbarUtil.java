/*
 * Shows a short snackbar anchored to the given view. A null view or a null message shows nothing.
 * showMessage and showSnackbar simply call show.
 */
package com.qualeza.fast.module_lib.util.view;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * 底部提示
 */
public final class SnackbarUtil {
    private SnackbarUtil() {
    }

    public static void show(View view, String message) {
        if (view != null && message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(View view, String message) {
        show(view, message);
    }

    public static void showSnackbar(View view, String message) {
        show(view, message);
    }
}

/*
 * Hides the soft keyboard by asking InputMethodManager to close input for a view's window token.
 * The Activity overloads and the hideKeyboard and hideSoftInput names all end in hide(View).
 */
package com.app.library.common.util.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    public static void hide(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies the activity window's token.
        hide(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hide(View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hide(activity);
    }

    public static void hideKeyboard(View view) {
        hide(view);
    }

    public static void hideSoftInput(View view) {
        hide(view);
    }
}

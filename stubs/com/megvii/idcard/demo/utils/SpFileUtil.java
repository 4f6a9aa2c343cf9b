package com.megvii.idcard.demo.utils;

import android.content.Context;

/** Stand-in for the ID-card demo's SpFileUtil (megvii demo helper; not served): strings in SharedPreferences. */
public class SpFileUtil {
    public static String getString(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void saveString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}

package com.ixlelor.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Every method reads and writes the single private preferences file PREFS_NAME.
 */
public class SpUtils {
    /**
     * 保存在手机里面的文件名
     */
    public static final String PREFS_NAME = "ixlelor_sp_utils";

    /**
     * 保存数据
     */
    public static void put(Context context, String key, Object object) {
        // Writes are asynchronous through apply(). A get right after put sees the in-memory value.
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type is stored as its toString(). A later get with a non-String default
            // will not read it back in its original form. A null object throws
            // NullPointerException here.
            editor.putString(key, object.toString());
        }

        editor.apply();
    }

    /**
     * 获取保存的数据
     *
     * @param defaultObject 默认值
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // The type of the stored value is chosen by the runtime type of defaultObject. A null or
        // unsupported default is returned without reading the file.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return defaultObject;
        }
    }

    /**
     * 是否包含KEY
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        return sp.getAll();
    }

    /**
     * 移除保存的数据
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Skips writing when the key is absent.
        if (sp.contains(key)) {
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.clear();
        editor.apply();
    }
}

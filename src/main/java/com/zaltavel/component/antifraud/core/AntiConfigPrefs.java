/*
 * Singleton that reads and writes the SDK's values in the private "antifraud_config"
 * SharedPreferences file. Every call looks the file up through AntiFraudSdk.getAppContext. While
 * that returns null, reads give their default and writes are dropped. Writes use apply, so they
 * are saved asynchronously.
 */
package com.zaltavel.component.antifraud.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 反欺诈SDK的本地存储：IMEI、上次上报步数时间、x86 标记、各场景的统计/时间/标记、用户拒绝过的权限
 */
public class AntiConfigPrefs {
    private static final AntiConfigPrefs INSTANCE = new AntiConfigPrefs();

    public static AntiConfigPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = AntiFraudSdk.getAppContext();
        return context == null ? null : context.getSharedPreferences("antifraud_config", Context.MODE_PRIVATE);
    }

    public String getImei() {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString("imei", null);
    }

    public void setImei(String imei) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putString("imei", imei).apply();
    }

    public long getLastStepTime() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getLong("last_step_time", 0);
    }

    public void setLastStepTime(long time) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putLong("last_step_time", time).apply();
    }

    /**
     * The caller chooses the value returned when nothing is stored or no context exists.
     */
    public int getX86(int defaultValue) {
        SharedPreferences prefs = prefs();
        return prefs == null ? defaultValue : prefs.getInt("x86", defaultValue);
    }

    public void setX86(int value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putInt("x86", value).apply();
    }

    public long getSceneValue(int scene, String key) {
        SharedPreferences prefs = prefs();
        // Keys join scene and name: scene 3 with key "count" reads "scene_3_count".
        return prefs == null ? 0 : prefs.getLong("scene_" + scene + "_" + key, 0);
    }

    public void setSceneValue(int scene, String key, long value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putLong("scene_" + scene + "_" + key, value).apply();
    }

    public Set<String> getDeniedPermissions() {
        SharedPreferences prefs = prefs();
        // Returns a fresh copy, because the set from getStringSet must not be modified; callers
        // may change the result freely.
        return new HashSet<>(prefs == null ? new HashSet<String>() : prefs.getStringSet("denied_permissions", new HashSet<String>()));
    }

    public void setDeniedPermissions(Set<String> permissions) {
        SharedPreferences prefs = prefs();
        if (prefs != null) prefs.edit().putStringSet("denied_permissions", permissions).apply();
    }
}

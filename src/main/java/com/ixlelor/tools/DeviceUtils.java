/*
 * Returns a device id, preferring the value held by DeviceIdStore and falling back to ANDROID_ID.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixlelor.base.DeviceIdStore;

/**
 * 设备号：已保存的设备号，否则 ANDROID_ID
 */
public class DeviceUtils {
    public static String getDeviceId(Context context) {
        String deviceId = DeviceIdStore.getInstance().getDeviceId();
        if (TextUtils.isEmpty(deviceId) && context != null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Never returns null: with nothing stored and a null context, the result is "".
        return deviceId == null ? "" : deviceId;
    }
}

/*
 * Stores and reads the device fingerprint under the "ixlelor_finger" key through SpUtils, using
 * the SDK's application context. With no context, saving does nothing and reading returns "".
 */
package com.ixlelor.tools;

import com.ixlelor.core.FqlPaySDK;

/**
 * SDK偏好存储：设备指纹
 */
public class PreferenceHelper {
    private static final String KEY_FINGER = "ixlelor_finger";

    public static void saveFinger(String finger) {
        if (FqlPaySDK.getAppContext() != null) {
            SpUtils.put(FqlPaySDK.getAppContext(), KEY_FINGER, finger);
        }
    }

    public static String getFinger() {
        return FqlPaySDK.getAppContext() == null ? "" : (String) SpUtils.get(FqlPaySDK.getAppContext(), KEY_FINGER, "");
    }
}

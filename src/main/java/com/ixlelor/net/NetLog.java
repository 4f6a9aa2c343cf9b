/*
 * Holds the network layer's process-wide settings in static fields. The Builder returned by init
 * writes each value directly, and the rest of the package reads them through the static getters.
 * getSystemParams combines these settings with the current user, the device id and the server time
 * into the system object that every request carries. log and error forward to the optional
 * listener.
 */
package com.ixlelor.net;

import android.content.Context;

import com.google.gson.Gson;
import com.ixlelor.base.DeviceIdStore;
import com.ixlelor.base.UserDataManager;
import com.ixlelor.net.impl.JNIImpl;
import com.ixlelor.net.impl.NetworkLogListener;

import org.json.JSONObject;

/**
 * 网络库的全局配置：主机、合作方、版本、设备号、签名与日志
 */
public class NetLog {
    private static final Gson gson = new Gson();
    private static String host = "";
    private static String defaultHost = "";
    private static boolean debug;
    private static String partner = "";
    private static String bundleId = "";
    private static String sdkVersion = "";
    private static String appVersion = "";
    private static JNIImpl jni;
    /**
     * These default to the singletons at class load; the Builder can replace either one.
     */
    private static UserDataManager userDataManager = UserDataManager.getInstance();
    private static DeviceIdStore deviceIdStore = DeviceIdStore.getInstance();
    private static NetworkLogListener logListener;

    /**
     * The context is not used, and each Builder setter takes effect at once, so no build call is
     * needed.
     */
    public static Builder init(Context context) {
        return new Builder();
    }

    public static Gson getGson() {
        return gson;
    }

    public static String getHost() {
        return host;
    }

    public static String getDefaultHost() {
        return defaultHost;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getAppChannel() {
        return partner;
    }

    public static String getDeviceId() {
        return deviceIdStore.getDeviceId();
    }

    public static void updateDeviceId(String deviceId) {
        deviceIdStore.setDeviceId(deviceId);
    }

    public static String getUid() {
        return userDataManager.getUid();
    }

    public static String getSutc() {
        // Server time in whole seconds; for example, 12345678 ms gives "12345".
        return String.valueOf(ServerTimeUtils.getServerTime() / 1000);
    }

    public static void log(String key, String value) {
        // With no listener set, log and error do nothing.
        if (logListener != null) {
            logListener.logInfo(key, value);
        }
    }

    public static void error(int code, String msg) {
        if (logListener != null) {
            // Each error is reported with a count of 1.
            logListener.onError(code, msg, 1);
        }
    }

    /**
     * 报文的 system 对象：公共参数与签名
     */
    public static JSONObject getSystemParams() throws Exception {
        JSONObject system = new JSONObject();
        system.put("partner", partner);
        system.put("bundle_id", bundleId);
        system.put("sdk_version", sdkVersion);
        system.put("app_version", appVersion);
        system.put("mid", getDeviceId());
        system.put("uid", getUid());
        system.put("sutc", getSutc());
        // The sign covers partner, bundle id and sutc joined together; for example, partner "p",
        // bundle "b" and sutc "12345" sign "pb12345". Without a JNIImpl, the system object carries
        // no sign.
        if (jni != null) {
            system.put("sign", jni.getSign(partner + bundleId + getSutc()));
        }
        return system;
    }

    public static class Builder {
        public Builder setHost(String value) {
            host = value;
            return this;
        }

        public Builder setDebug(boolean value) {
            debug = value;
            return this;
        }

        public Builder setPartner(String value) {
            partner = value;
            return this;
        }

        public Builder setBundleId(String value) {
            bundleId = value;
            return this;
        }

        public Builder setSdkVersion(String value) {
            sdkVersion = value;
            return this;
        }

        public Builder setAppVersion(String value) {
            appVersion = value;
            return this;
        }

        public Builder setJni(JNIImpl value) {
            jni = value;
            return this;
        }

        public Builder setDefaultHost(String value) {
            defaultHost = value;
            return this;
        }

        public Builder setUserDataManager(UserDataManager value) {
            userDataManager = value;
            return this;
        }

        public Builder setDeviceId(String value) {
            // Writes into whichever store is current. If both are used, call setDeviceIdStore
            // first, or the id lands in the store that is being replaced.
            deviceIdStore.setDeviceId(value);
            return this;
        }

        public Builder setDeviceIdStore(DeviceIdStore value) {
            deviceIdStore = value;
            return this;
        }

        public Builder setLogListener(NetworkLogListener value) {
            logListener = value;
            return this;
        }
    }
}

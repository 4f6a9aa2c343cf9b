/*
 * Process-wide singleton that caches the device id and the last known city and coordinates, each
 * field volatile so any thread reads the latest write.
 */
package com.ixlelor.base;

/**
 * 设备号与定位信息缓存
 */
public class DeviceIdStore {
    private static final DeviceIdStore INSTANCE = new DeviceIdStore();
    private volatile String deviceId = "";
    private volatile String city = "";
    private volatile String longitude = "";
    private volatile String latitude = "";
    private volatile long lbsUpdateTime;

    public static DeviceIdStore getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        // Null is stored as "", so getDeviceId never returns null.
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public String getCity() {
        return city;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public long getLbsUpdateTime() {
        return lbsUpdateTime;
    }

    /**
     * Values are stored as given, null included, and the update time is stamped in epoch
     * milliseconds.
     */
    public void setLocation(String city, String longitude, String latitude) {
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        // lbsUpdateTime stays 0 until the first setLocation call.
        this.lbsUpdateTime = System.currentTimeMillis();
    }
}

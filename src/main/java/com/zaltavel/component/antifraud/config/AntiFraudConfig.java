/*
 * Singleton holding optional device-information sources that the host app can plug in, along with
 * cached cell, location and identifier values. Each Provider field is a callback the host sets. A
 * field never set stays null, so readers must check it before calling get. The String and
 * CellLocation fields are plain storage, written and read through matching setters and getters
 * with no locking or validation.
 */
package com.zaltavel.component.antifraud.config;

import android.telephony.CellLocation;

/**
 * 采集配置：接入方可提供的设备信息来源，以及基站信息的缓存
 */
public class AntiFraudConfig {
    private static final AntiFraudConfig INSTANCE = new AntiFraudConfig();

    /**
     * 接入方提供的一项设备信息
     */
    public interface Provider {
        String get();

        default String getValue() {
            return get();
        }
    }

    /**
     * Sources for subscriber ID, phone type, SIM serial, phone number, network type, SIM operator,
     * serial and IMEI. Each stays null until its setter runs.
     */
    private Provider subscriberIdProvider;
    private Provider phoneTypeProvider;
    private Provider simSerialProvider;
    private Provider phoneNumberProvider;
    private Provider networkTypeProvider;
    private Provider simOperatorProvider;
    private Provider serialProvider;
    private Provider imeiProvider;
    /**
     * These cache providers are separate slots from the sources above. Nothing here copies between
     * them, so setting one leaves its counterpart unchanged.
     */
    private Provider subscriberIdCache;
    private Provider simSerialCache;
    private Provider deviceIdCache;
    private Provider networkOperatorCache;
    /**
     * Cell values kept as strings, with no format enforced.
     */
    private String lac;
    private String cellId;
    private String sid;
    private String cellType;
    /**
     * Cached cell IDs and coordinates as strings, null until set.
     */
    private String lacCache;
    private String cidCache;
    private String longitudeCache;
    private String latitudeCache;
    private CellLocation cellLocationCache;

    /**
     * Returns the single instance created when the class loads.
     */
    public static AntiFraudConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Each getter returns exactly what the last setter stored, null included.
     */
    public Provider getSubscriberIdProvider() {
        return subscriberIdProvider;
    }

    /**
     * A replacement takes effect on the next read; no one is notified of the change.
     */
    public void setSubscriberIdProvider(Provider value) {
        subscriberIdProvider = value;
    }

    public Provider getPhoneTypeProvider() {
        return phoneTypeProvider;
    }

    public void setPhoneTypeProvider(Provider value) {
        phoneTypeProvider = value;
    }

    public Provider getSimSerialProvider() {
        return simSerialProvider;
    }

    public void setSimSerialProvider(Provider value) {
        simSerialProvider = value;
    }

    public Provider getPhoneNumberProvider() {
        return phoneNumberProvider;
    }

    public void setPhoneNumberProvider(Provider value) {
        phoneNumberProvider = value;
    }

    public Provider getNetworkTypeProvider() {
        return networkTypeProvider;
    }

    public void setNetworkTypeProvider(Provider value) {
        networkTypeProvider = value;
    }

    public Provider getSimOperatorProvider() {
        return simOperatorProvider;
    }

    public void setSimOperatorProvider(Provider value) {
        simOperatorProvider = value;
    }

    public Provider getSerialProvider() {
        return serialProvider;
    }

    public void setSerialProvider(Provider value) {
        serialProvider = value;
    }

    public Provider getImeiProvider() {
        return imeiProvider;
    }

    public void setImeiProvider(Provider value) {
        imeiProvider = value;
    }

    public Provider getSubscriberIdCache() {
        return subscriberIdCache;
    }

    public void setSubscriberIdCache(Provider value) {
        subscriberIdCache = value;
    }

    public Provider getSimSerialCache() {
        return simSerialCache;
    }

    public void setSimSerialCache(Provider value) {
        simSerialCache = value;
    }

    public Provider getDeviceIdCache() {
        return deviceIdCache;
    }

    public void setDeviceIdCache(Provider value) {
        deviceIdCache = value;
    }

    public Provider getNetworkOperatorCache() {
        return networkOperatorCache;
    }

    public void setNetworkOperatorCache(Provider value) {
        networkOperatorCache = value;
    }

    public String getLac() {
        return lac;
    }

    public void setLac(String value) {
        lac = value;
    }

    public String getCellId() {
        return cellId;
    }

    public void setCellId(String value) {
        cellId = value;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String value) {
        sid = value;
    }

    public String getCellType() {
        return cellType;
    }

    public void setCellType(String value) {
        cellType = value;
    }

    public String getLacCache() {
        return lacCache;
    }

    public void setLacCache(String value) {
        lacCache = value;
    }

    public String getCidCache() {
        return cidCache;
    }

    public void setCidCache(String value) {
        cidCache = value;
    }

    public String getLongitudeCache() {
        return longitudeCache;
    }

    public void setLongitudeCache(String value) {
        longitudeCache = value;
    }

    public String getLatitudeCache() {
        return latitudeCache;
    }

    public void setLatitudeCache(String value) {
        latitudeCache = value;
    }

    public CellLocation getCellLocationCache() {
        return cellLocationCache;
    }

    public void setCellLocationCache(CellLocation value) {
        cellLocationCache = value;
    }
}

package com.zaltavel.component.antifraud.finger;

/**
 * 接入方提供的设备号
 */
public interface DeviceIdProvider {
    String getId();
}

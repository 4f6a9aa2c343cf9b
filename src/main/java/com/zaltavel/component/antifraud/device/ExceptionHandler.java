package com.zaltavel.component.antifraud.device;

/**
 * 采集中的异常：记录并上报，不向外抛出
 */
public class ExceptionHandler {
    public static void handle(Throwable e) {
        DeviceInfoUtils.reportError(e);
    }
}

/*
 * Singleton marking the start of one collection round. start stores the current time and zeros the
 * sensor event and step counters. stop sets the start time back to 0, which getStartTime then
 * reports.
 */
package com.zaltavel.component.antifraud.behavior.collector;

import com.zaltavel.component.antifraud.sensor.SensorCollector;
import com.zaltavel.component.antifraud.step.ReportSender;

/**
 * 一轮采集的计数：开始时清零传感器与步数的计数
 */
public class CollectorController {
    private static final CollectorController INSTANCE = new CollectorController();
    /**
     * volatile, so a thread reading the start time sees the latest start or stop.
     */
    private volatile long startTime;

    public static CollectorController getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        SensorCollector.resetEventCount();
        ReportSender.getInstance().resetStepCount();
    }

    public void stop() {
        startTime = 0;
    }

    public long getStartTime() {
        return startTime;
    }
}

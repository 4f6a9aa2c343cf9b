/*
 * Singleton switch for step collection. start runs ReportSender with AntiFraudSdk's interval in
 * seconds, and stop stops it.
 */
package com.zaltavel.component.antifraud.behavior.collector.manager;

import android.content.Context;

import com.zaltavel.component.antifraud.core.AntiFraudSdk;
import com.zaltavel.component.antifraud.step.ReportSender;

/**
 * 步数采集的开关
 */
public class CollectorManager {
    private static final CollectorManager INSTANCE = new CollectorManager();

    public static CollectorManager getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        ReportSender.getInstance().start(AntiFraudSdk.getIntervalSeconds());
    }

    public void stop() {
        ReportSender.getInstance().stop();
    }
}

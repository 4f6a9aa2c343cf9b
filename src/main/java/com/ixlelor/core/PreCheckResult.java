/*
 * Records the outcome and timing of the anti-fraud and fingerprint steps of one pre-check, shared
 * by callbacks that may run on other threads. Result fields use -1 for not yet reported, 0 for
 * failed and 1 for succeeded, and times are milliseconds since start. The setters, isPassed and
 * tryClaim share one lock, so both flags are read consistently and exactly one caller wins
 * tryClaim, which snapshots the combined result at that moment.
 */
package com.ixlelor.core;

import com.ixlelor.base.Logger;

/**
 * 反欺诈与设备指纹初始化记录
 */
public class PreCheckResult {

    private final Object lock = new Object();
    private volatile int antiResult = -1;
    private volatile int fingerResult = -1;
    private volatile boolean claimed = false;

    private volatile int preResult = -1;
    private volatile int endResult = -1;
    private volatile long startTime;
    private volatile long antiTime;
    private volatile long fingerTime;
    private volatile long preTime;
    private volatile long endTime;

    /**
     * Call this before the setters, because their elapsed times subtract startTime; it returns
     * this for chaining.
     */
    public PreCheckResult start() {
        startTime = System.currentTimeMillis();
        return this;
    }

    public void setAntiResult(boolean isSuccess) {
        synchronized (lock) {
            antiResult = isSuccess ? 1 : 0;
            antiTime = System.currentTimeMillis() - startTime;
        }
    }

    public void setFingerResult(boolean isSuccess) {
        synchronized (lock) {
            fingerResult = isSuccess ? 1 : 0;
            fingerTime = System.currentTimeMillis() - startTime;
        }
    }

    public PreCheckResult setEndResult(boolean isSuccess) {
        synchronized (lock) {
            endResult = isSuccess ? 1 : 0;
            endTime = System.currentTimeMillis() - startTime;
            return this;
        }
    }

    public boolean isPassed() {
        synchronized (lock) {
            return this.antiResult == 1 && this.fingerResult == 1;
        }
    }

    public boolean tryClaim() {
        synchronized (lock) {
            if (!claimed) {
                claimed = true;
                // The first claimer fixes preResult at 1 only if both steps had succeeded by then,
                // and at 0 otherwise, including when a step is still -1.
                this.preResult = this.antiResult == 1 && this.fingerResult == 1 ? 1 : 0;
                preTime = System.currentTimeMillis() - startTime;
                return true;
            }
            return false;
        }
    }

    public void log() {
        Logger.log("FqlPaySDK-Core", this.toString());
    }

    @Override
    public String toString() {
        return "InitRecord{" +
                "mLock=" + lock +
                ", mAntiResult=" + antiResult +
                ", mFingerResult=" + fingerResult +
                ""+claimed+
                ", mPreResult=" + preResult +
                ", mEndResult=" + endResult +
                ", mStartTime=" + startTime +
                ", mAntiTime=" + antiTime +
                ", mFingerTime=" + fingerTime + ""+
                preTime+
                ", mEndTime=" + endTime +
                '}';
    }
}

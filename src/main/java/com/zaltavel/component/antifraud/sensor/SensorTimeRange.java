/*
 * Mutable pair of start and end times that the JSON mappers query between.
 */
package com.zaltavel.component.antifraud.sensor;

public class SensorTimeRange {

    public long startTime;

    public long endTime;

    public SensorTimeRange() {

    }

    public SensorTimeRange(long start, long end) {
        this.startTime = start;
        this.endTime = end;
    }
}

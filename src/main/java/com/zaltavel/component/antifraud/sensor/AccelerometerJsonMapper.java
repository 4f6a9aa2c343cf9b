/*
 * Reads accelerometer samples via AccelSample.queryBetween for a range's start and end times and
 * turns each non-null one into a JSON object with time, x, y and z. Any exception, a null range
 * included, goes to DeviceInfoUtils.reportError, and the array built up to that point is returned.
 */
package com.zaltavel.component.antifraud.sensor;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.zaltavel.component.antifraud.data.model.AccelSample;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;

public class AccelerometerJsonMapper {

    public JSONArray toJsonArray(SensorTimeRange timeRange) {
        JSONArray array = new JSONArray();
        try {
            List<AccelSample> list = AccelSample.queryBetween(timeRange.startTime, timeRange.endTime);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    AccelSample sample = list.get(i);
                    if (sample != null) {
                        JSONObject object = new JSONObject();
                        // Stored times are wall-clock milliseconds, so dividing by 1000 reports
                        // seconds.
                        object.put("time", sample.getTime()/1000);
                        object.put("x", sample.getX());
                        object.put("y", sample.getY());
                        object.put("z", sample.getZ());
                        array.put(object);
                    }
                }
            }
        } catch (Exception e) {
            DeviceInfoUtils.reportError(e);
        }
        return array;
    }
}

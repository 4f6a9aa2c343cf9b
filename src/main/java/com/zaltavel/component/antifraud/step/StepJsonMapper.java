/*
 * Builds the step upload payload from every SensorSample that querySince returns for the last
 * upload time. It adds the window limits in seconds and a completion flag, then stores the current
 * time as the new last step time. On an exception the error is reported and the partly filled
 * object is returned.
 */
package com.zaltavel.component.antifraud.step;

import com.zaltavel.component.antifraud.core.AntiConfigPrefs;
import com.zaltavel.component.antifraud.data.model.SensorSample;
import com.zaltavel.component.antifraud.device.DeviceInfoUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StepJsonMapper {

    public JSONObject toJsonObject(long lastUploadTime) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            List<SensorSample> list = SensorSample.querySince(lastUploadTime);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    SensorSample sample = list.get(i);
                    if (sample != null) {
                        JSONObject item = new JSONObject();
                        item.put("day_time", sample.startTime/1000);
                        item.put("elapsed_time", sample.endTime/1000);
                        item.put("step_number", sample.value);
                        jsonArray.put(item);
                    }
                }
            }
            jsonObject.put("motion_content", jsonArray);
            jsonObject.put("upload_time_lower_limit", lastUploadTime/1000);
            // Read once, so the upper limit sent matches the time saved below.
            long currentTime = System.currentTimeMillis();
            jsonObject.put("upload_time_upper_limit", currentTime/1000);
            // Evaluated before the next line overwrites the stored time. For example,
            // lastUploadTime 5,000 against a stored 8,000 gives 1, and against a stored 4,000
            // gives 0.
            jsonObject.put("is_upload_completed", lastUploadTime <= AntiConfigPrefs.getInstance().getLastStepTime()? 1: 0);
            AntiConfigPrefs.getInstance().setLastStepTime(currentTime);
        } catch (Exception e) {
            DeviceInfoUtils.reportError(e);
        }
        return jsonObject;
    }
}

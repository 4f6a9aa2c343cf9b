/*
 * Parses the response to a liveness result upload, keeping request_time on success.
 */
package com.ixlelor.face.live.scene;

import com.ixlelor.net.bean.BaseCompatibleResultData;

import org.json.JSONObject;

/**
 * 活体结果上报的返回：request_time
 */
public class LivingResultUploadBean extends BaseCompatibleResultData {

    public String requestTime;

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // getInt and getString throw when the keys are missing, and the exception propagates to
        // the caller.
        result = jsonObject.getInt("result");
        resInfo = jsonObject.getString("res_info");
        // A non-zero result returns false before result_rows is read, leaving requestTime null.
        if (result != 0) {
            return false;
        }
        JSONObject resultRows = jsonObject.optJSONObject("result_rows");
        // A missing result_rows gives "", not null.
        requestTime = resultRows == null ? "" : resultRows.optString("request_time");
        return true;
    }
}

/*
 * Parses the verify-mode response into the FaceRecognizeItem that FaceRecognizeManager then tags
 * with caller fields. That item drives liveness preparation and the final result report.
 */
package com.ixlelor.face.live.scene;

import com.ixlelor.face.live.FaceRecognizeItem;
import com.ixlelor.net.bean.BaseCompatibleResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFaceRecognizeModeBean extends BaseCompatibleResultData {

    public FaceRecognizeItem faceRecognizeItem = new FaceRecognizeItem();

    @Override
    public boolean parseData(JSONObject jsonObject) throws JSONException {

        // getInt and getString throw JSONException when result or res_info is missing, which
        // parseData declares.
        result = jsonObject.getInt("result");
        resInfo = jsonObject.getString("res_info");

        // A nonzero result returns false before any item field is read.
        if(result != 0) {
            return false;
        }

        JSONObject resultRows = jsonObject.optJSONObject("result_rows");
        // A missing result_rows still returns true, with the item left unfilled.
        if(resultRows != null) {
            faceRecognizeItem.verifyType = resultRows.optString("verify_type");
            faceRecognizeItem.sign = resultRows.optString("sign");
            faceRecognizeItem.orderNo = resultRows.optString("order_no");
            faceRecognizeItem.nonceStr = resultRows.optString("nonce_str");

            faceRecognizeItem.faceLivenessType = resultRows.optString("face_liveness_type");
            faceRecognizeItem.faceBizToken = resultRows.optString("face_biz_token");
            faceRecognizeItem.comparisonType = resultRows.optString("comparison_type");

            // An absent upload mode defaults to "FILE", which the manager routes through the file
            // uploader.
            faceRecognizeItem.faceDataUploadMode = resultRows.optString("face_data_upload_mode","FILE");

            // Only an object value is kept, as its string form; the manager parses it again into
            // the report's ext_params.
            JSONObject extResults = resultRows.optJSONObject("ext_results");
            if(extResults != null) {
                faceRecognizeItem.extResults = extResults.toString();
            }
        }


        return true;
    }
}

/*
 * Request body for the liveness result report, filled by FaceRecognizeManager.uploadLivingResult
 * from a FaceRecognizeItem and the prepared or uploaded data. Its app id comes from the FqlPaySDK
 * bundle id.
 */
package com.ixlelor.face.live.scene;

import android.annotation.SuppressLint;

import com.ixlelor.core.FqlPaySDK;
import com.google.gson.JsonObject;
import com.ixlelor.net.bean.BaseRequestBean;

@SuppressLint("Java  Def")
public class LivingResultUploadScene extends BaseRequestBean {

    /**
     * Seconds since the epoch as a decimal string.
     */
    public String request_time = "";
    /**
     * 活体检测类型：youtu 或 face
     */
    public String verify_type = "";
    /**
     * 场景类型
     */
    public String scene = "";
    public String order_id = "";


    /**
     * This field, face_biz_token, comparison_type and meglive_data are filled only for non-youtu
     * types and stay "" otherwise.
     */
    public String face_liveness_type = "";
    public String face_biz_token = "";
    /**
     * 人证比对类型
     */
    public String comparison_type = "";
    /**
     * 非 youtu 模式的活体数据
     */
    public String meglive_data = "";

    /**
     * 活体数据上传模式
     */
    public String face_data_upload_mode;

    /**
     * 唤起场景
     */
    public int invoker;

    /**
     * youtu 模式的活体数据
     */
    public String identity_str = "";

    /**
     * nonce_str and order_no are filled only for youtu and stay "" otherwise.
     */
    public String nonce_str = "";

    public String order_no = "";

    /**
     * youtu 模式的加密密钥
     */
    public String enAES_key = "";


    /**
     * Stays null unless the server returned ext_results that parse as an object.
     */
    public JsonObject ext_params;

    public LivingResultUploadScene() {
        super("routev2", "other", "faceRecognitionVerify");
    }

    @Override
    public String getBaseUrl() {
        return "https://api.example/";
    }

    @Override
    public String getAppId() {
        return FqlPaySDK.getBundleId();
    }
}

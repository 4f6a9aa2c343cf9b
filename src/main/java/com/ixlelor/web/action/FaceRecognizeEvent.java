/*
 * Runs face recognition for a JS request. execute parses scene, invoker, order_id, ext_params and
 * callBackName from args, calls LiveFaceHelper.uploadFaceVideo, then logH5Call starts
 * FaceRecognizeManager once camera and storage permissions are held. If permissions are missing
 * they are requested first, and onRequestPermissionsResult either retries the start or reports a
 * denial. Success, error, denial and a failure inside execute all end in sendFaceResult, which
 * answers the page through onResult and also reports the outcome through EnvConfig and UrlBuilder.
 */
package com.ixlelor.web.action;

import android.text.TextUtils;

import com.ixlelor.base.Logger;
import com.ixlelor.face.live.FaceRecognizeManager;
import com.ixlelor.face.live.LiveFaceHelper;
import com.ixlelor.face.live.callback.FaceResultListener;
import com.qualeza.fast.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlelor.stat.UrlBuilder;
import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.EnvConfig;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 人脸识别
 */

public class FaceRecognizeEvent extends WebViewJsHandler {

    /**
     * Sample of the argument JSON that execute parses; not read in this class.
     */
    public static final String PARAMS_JSON = "{\"invoker\":303,\"scene\":\"4\",\"order_id\":\"4\",\"ext_params\":{\"type\":\"sdk_lejie\"},\"callBackName\":\"fqlcustomCallBack\"}";
    private String callBackName = "";
    private String scene = "";
    /**
     * Stays null when ext_params is absent, and is passed to startRecognize that way.
     */
    private JsonObject extParams;
    private String orderId = "";
    /**
     * optInt gives 0 when invoker is missing.
     */
    private int invoker;

    public FaceRecognizeEvent(JsContext context) {
        super(context, 35);
    }

    private void logH5Call() {

        // Returns after the request; onRequestPermissionsResult calls this method again once
        // everything is granted.
        if (!PermissionUtils.hasCameraAndStoragePermissions(activity)) {
            PermissionUtils.requestCameraPermissions(activity, register());
            return;
        }
        long mStartTime = System.currentTimeMillis();
        new FaceRecognizeManager().startRecognize(activity, invoker, orderId, scene, extParams, new FaceResultListener() {
            @Override
            public void onRecognizeMode(String recognizeMode) {

            }

            @Override
            public void onSuccess(String recognizeMode, String requestId) {
                // The requestId goes out as uniqueId, which sendFaceResult writes under
                // requestTime.
                sendFaceResult(true, requestId, recognizeMode, "", 0);
            }

            @Override
            public void onError(String recognizeMode, int errorCode, String msg) {
                sendFaceResult(false, "", recognizeMode, msg, errorCode);
            }
        });
    }

    @Override
    public void execute() {
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject json = new JSONObject(args);
                callBackName = json.optString("callBackName");
                scene = json.optString("scene");
                invoker = json.optInt("invoker");
                orderId = json.optString("order_id");

                JSONObject extParamsJson = json.optJSONObject("ext_params");
                if (extParamsJson != null) {
                    // Converts org.json to a Gson JsonObject by serialising it to a string and
                    // parsing that string.
                    extParams = JsonParser.parseString(extParamsJson.toString()).getAsJsonObject();
                }
            }
            // Runs on every execute before the permission check, including when args is empty.
            LiveFaceHelper.uploadFaceVideo();
            logH5Call();
        } catch (Exception e) {
            // Any exception in this block, including from the upload or from starting recognition,
            // is reported with the JSON-error message.
            logException(e);
            sendFaceResult(false, "", "",
                    activity.getResources().getString(R.string.ixlelor_js_debug_json_error),
                    90140005
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isAllGranted(grantResults)) {
            logH5Call();
        } else {
            CustomPermissionException.gotoSystemSetting(activity,
                    activity.getResources().getString(R.string.ixlelor_request_camera_permission));
            EnvConfig.reportEvent("face_recognition",
                    "face_recognition_permission_deny");
            sendFaceResult(false, "", "",
                    "face_recognition_permission_deny",
                    90140002
            );
        }
    }

    /**
     * Success sends retcode 0, requestTime and recognizeMode. Failure sends the message from
     * LiveFaceHelper.getErrorMessage, errcode and recognizeMode. The errormode parameter carries
     * the recognition mode in both cases.
     */
    public void sendFaceResult(boolean success, String uniqueId, String errormode,
                               String msg, int errcode) {
        if (!success) {
            Logger.debug("FaceRecognize", "["+errcode+"]"+msg);
        }
        JSONObject json = new JSONObject();
        try {
            if (success) {
                json.put("retmsg", "success");
                json.put("retcode", "0");
                json.put("requestTime", uniqueId);
                json.put("recognizeMode", errormode);
            } else {
                json.put("retmsg", LiveFaceHelper.getErrorMessage(errcode, msg));
                json.put("errcode", errcode);
                json.put("recognizeMode", errormode);
            }
        } catch (Exception e) {
            // If a put fails, the partly filled JSON is still sent below.
            DebugDialog.getInstance().log(getClass().getSimpleName(), "json解析异常");
        }
        onResult(callBackName, json.toString());
        EnvConfig.reportEvent("face_recognition",
                success?"face_recognition_all_success":("fail:"+msg+"["+errcode+"]"));
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Status is cancel when the failure message contains 取消, and fail otherwise, including
        // when msg is null.
        params.put("status", success ? "success" : (msg != null && msg.contains("取消") ? "cancel" : "fail"));
        params.put("info", success ? "成功" : msg);
        UrlBuilder.reportPage("FqlPaySDK.face_live",params);
    }
}

package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Intent;

import com.ixlelor.base.Logger;
import com.ixlelor.face.idcard.IDCardLauncher;
import com.ixlelor.face.idcard.IDCardBean;
import com.qualeza.fast.R;
import com.ixlelor.stat.UrlBuilder;
import com.ixlelor.tools.CustomPermissionException;
import com.ixlelor.tools.PermissionUtils;
import com.ixlelor.web.base.EnvConfig;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于js调用android的身份识别
 */
public class IdCardIdentifyEvent extends WebViewJsHandler {

    /**
     * Sample argument JSON for this handler, using the same keys that execute() reads.
     * "callBackName" names the JS function that receives the result.
     */
    public final static String defaultParams = "{" + "\"order_id\":\"\",\"screenVertical\":1," + "\"callBackName\":\"fqlcustomCallBack\"," + "\"ext_params\":{\"diy\":\"123456789\"}" + "}";
    public final static int cameraPermissionErrorCode = 90003501;//相机权限错误
    public final static int idCardDataErrorCode = 90003502;
    public final static int idCardScanErrorCode = 90003503;
    public final static int idCardSdkErrorCode = 90003504;
    public final static int idCardImageErrorCode = 90003505;
    public final static int idCardRecognizeErrorCode = 90003506;

    private final static String logTag = "StartIDCardIdentifyEvent";
    /**
     * 回调函数的名字
     */
    private volatile String callBackName;
    /**
     * 产生该次识别的商户订单id
     */
    private volatile String orderId;
    // 发起请求的扩展参数
    private String extParams;
    // 发起请求的屏幕方向
    private int screenVertical;
    /**
     * 用来判断被调用页面返回的requestCode
     */
    private volatile short scanRequestCode = 0;
    /**
     * 用于在权限请求的返回中识别并判断
     */
    private volatile short permissionRequestCode = 0;


    /**
     * The second argument 60 is passed to WebViewJsHandler as-is.
     */
    public IdCardIdentifyEvent(JsContext context) {
        super(context, 60);
    }

    /**
     * Clears the launcher credentials by setting both to null. sendResult calls this after every
     * result, so each scan starts without credentials left over from the previous one.
     */
    public static void logH5Call() {
        IDCardLauncher.setCredentials(null, null);
    }

    /**
     * 处理权限
     */
    private void startIfPermitted() {
        if (PermissionUtils.hasCameraAndStoragePermissions(activity)) {
            startIdCardScan();
        } else {
            // The permission request code is registered once and then reused. Every later
            // permission result can then be matched against the same value in
            // onRequestPermissionsResult.
            if (permissionRequestCode == 0) {
                permissionRequestCode = register();
            }
            PermissionUtils.requestCameraPermissions(activity, permissionRequestCode);
        }
    }

    /**
     * 跳转身份扫描页面
     */
    private void startIdCardScan() {
        // A new scan request code is registered for every scan. onActivityResult only treats a
        // result as scan data when its requestCode matches this value.
        scanRequestCode = register();
        // Only screenVertical == 1 gives a vertical screen. A missing key defaults to 0, which
        // gives horizontal.
        IDCardLauncher.setScreenVertical(screenVertical == 1 ? true : false);
        IDCardLauncher.startIdCardScanBasic(activity, true, orderId, extParams, scanRequestCode);
    }


    /**
     * Parses the JS arguments and then starts the scan, asking for permission first if needed. If
     * the JSON is malformed, it logs and returns without calling back to the page.
     */
    @Override
    public void execute() {
        try {
            JSONObject data = new JSONObject(args);
            callBackName = data.optString("callBackName");
            orderId = data.optString("order_id");
            JSONObject extParamsJson = data.optJSONObject("ext_params");
            // If ext_params is missing or is not an object, extParams keeps whatever value it
            // already had, which may be null.
            if (extParamsJson != null) {
                extParams = extParamsJson.toString();
            }
            screenVertical = data.optInt("screenVertical", 0);
        } catch (JSONException e) {
            logException(e);
            DebugDialog.getInstance().addLog(logTag, "Json入参异常\n" + e.getMessage());
            return;
        }
        startIfPermitted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores permission results that this handler did not request. permissionRequestCode
        // stays 0 until the first request is made.
        if (requestCode != permissionRequestCode) {
            return;
        }
        if (isAllGranted(grantResults)) {
            startIdCardScan();
        } else {//没打开就跳一个公共的页面去打开
            // Opens the system settings screen and tells the page about the failure right away.
            // The page does not wait for the user to come back from settings.
            CustomPermissionException.gotoSystemSetting(activity, activity.getString(R.string.ixlelor_request_camera_permission));
            sendResult(null, 10, cameraPermissionErrorCode, "相机权限请求失败", false);
            EnvConfig.onEvent("IDCardIdentify", "IDCardIdentify_Camera_OpenFail");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A scan is successful only when the request code matches, the result is RESULT_OK and the
        // intent is not null. Any other result, including unrelated request codes, is handled by
        // the resultCode switch below.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            IDCardBean idCardMsg = IDCardLauncher.getIdCardMsg(data);
            if (idCardMsg != null) {//数据正确
                sendResult(idCardMsg, 0, 0, "", false);
            } else {
                // idCardMsg is always null in this branch. sendResult only reads msg when retCode
                // is 0, so passing null here is fine.
                sendResult(idCardMsg, 10, 90110006, "身份证数据获取失败", true);
            }
        } else {
            // Here resultCode holds either a result code from the scan page or 0
            // (RESULT_CANCELED). A cancel becomes retcode 2 and gets no errcode.
            switch (resultCode) {
                case 90110002://相机打开失败
                    sendResult(null, 10, resultCode, "相机打开失败", false);
                    break;
                case 90110003://图片编码失败
                    sendResult(null, 10, resultCode, "图片编码失败", false);
                    break;
                case 90110004://SDK初始化失败
                case 90110005:
                    sendResult(null, 20, resultCode, "SDK初始化失败", false);
                    break;
                case 90110006://身份证识别失败
                    sendResult(null, 30, resultCode, "身份证识别失败", false);
                    break;
                case 90110007://图片截取失败
                    sendResult(null, 10, resultCode, "图片截取失败", false);
                    break;
                case 90110008://图片解码失败
                    sendResult(null, 10, resultCode, "图片解码失败", true);
                    break;
                case 0://用户取消
                    sendResult(null, 2, 0, "用户取消", false);
                    break;
                default://身份证扫描失败
                    sendResult(null, 10, resultCode, "身份证扫描失败", true);
                    break;
            }
        }
    }

    /**
     * 把识别结果回传给前端并上报
     */
    private void sendResult(IDCardBean msg, int retCode, int errcode, String retMsg, boolean printErr) {
        JSONObject jsonObject = new JSONObject();
        boolean isSuccess = retCode == 0;
        String targetPage;
        String status;
        try {
            if (isSuccess) {
                // retcode and errcode are sent as strings, not numbers. For example, retCode 10
                // becomes "10".
                jsonObject.put("retcode", "0");
                jsonObject.put("retmsg", "success");

                // msg must not be null when retCode is 0. Otherwise the NullPointerException is
                // caught, and a partly built JSON object is still sent.
                jsonObject.put("idcard_name", msg.name);
                jsonObject.put("idcard_num", msg.citizenId);
                jsonObject.put("img_front", IDCardLauncher.getToken());
                jsonObject.put("img_back", IDCardLauncher.getTicket());
            } else {
                jsonObject.put("retcode", "" + retCode);
                jsonObject.put("retmsg", retMsg);
                if (retCode != 2) {
                    jsonObject.put("errcode", "" + errcode);
                }
            }
        } catch (Exception e) {
            Logger.error(logTag, "returnIDCardResult", e);
            DebugDialog.getInstance().addLog(logTag, "返回前端的json，构建异常\n" + e.getMessage());
        }
        // The page always gets a callback, even if building the JSON failed.
        onResult(callBackName, jsonObject.toString());
        logH5Call();
        if (printErr) {
            showConfirmDialog("[" + retCode + "][" + errcode + "]" + retMsg);
        }
        //埋点上报
        LinkedHashMap<String, String> extraAttrs = new LinkedHashMap<>();
        if (retCode == 0) {
            targetPage = "FqlPaySDK.id_card_ocr";
            status = "success";
            // retMsg is replaced only for the stat report. The text sent to the page was already
            // set above.
            retMsg = "成功";
        } else if (retCode == 2) {
            targetPage = "FqlPaySDK.id_card_ocr";
            status = "cancel";
            retMsg = "用户取消";
        } else {
            targetPage = "FqlPaySDK.id_card_ocr";
            status = "fail";
        }
        extraAttrs.put("status", status);
        extraAttrs.put("info", retMsg);
        UrlBuilder.reportPage(targetPage, extraAttrs);
    }
}

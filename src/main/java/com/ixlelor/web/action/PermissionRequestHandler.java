/*
 * Lets a web page check or request a group of Android runtime permissions and replies with a
 * status string holding one digit for each character of authorityValue: 1 granted, 0 denied, 2
 * unsupported. execute parses the options, answers all 2 below API 23, and builds the permission
 * list from PermissionType entries whose value equals authorityType. An empty list reports
 * granted. Otherwise it requests the permissions when isApplyForAuthority is 1 and reports denied
 * when it is not. The permission result reports granted, shows the settings dialog when
 * isShowGotoSetting is 1, or reports denied.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import com.qualeza.fast.R;
import com.ixlelor.permission.PermissionType;
import com.ixlelor.tools.AppUtils;
import com.ixlelor.tools.SettingsLauncher;
import com.ixlelor.view.CommonDialog;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.ActivityCompat;

public class PermissionRequestHandler extends WebViewJsHandler {
    private String callBackName;

    /**
     * Default arguments asking for authorityType 5 with value "12", applying and offering the
     * settings dialog when refused.
     */
    public static final String DEFAULT_PERMISSION_PARAMS = "{ \"authorityType\": 5, \"authorityValue\": \"12\", \"isApplyForAuthority\": 1, \"isShowGotoSetting\": 1, \"alertTitle\": \"通讯录权限未开启\", \"alertContent\": \"您可以点击【去开启】，开启通讯录权限，以便继续操作。\", \"cancelBtnTitle\": \"\", \"confirmBtnTitle\": \"\", \"callBackName\": \"fqlcustomCallBack\" }";

    private boolean showGotoSetting;
    private String alertTitle;
    private String alertContent;
    private String cancelBtnTitle;
    private String confirmBtnTitle;
    /**
     * Set from the length of authorityValue; for "12" it is 2, so a full grant replies "11" and a
     * refusal "00". It stays 0 if parsing fails before this point, which gives an empty status
     * string.
     */
    private int permissionCount = 0;

    public PermissionRequestHandler(JsContext context) {
        super(context, 75);
        alertTitle = "";
        alertContent = "";
        cancelBtnTitle = "";
        confirmBtnTitle = "";
    }

    private void sendGrantedStatus() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissionCount; i++) {
            builder.append(1);
        }
        // Every status reply uses retcode "0" with the same digit repeated; the result covers the
        // whole group, not each permission.
        sendStatus(true, builder.toString());
    }

    private void sendUnsupportedStatus() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissionCount; i++) {
            builder.append(2);
        }
        sendStatus(true, builder.toString());
    }

    private void sendDeniedStatus() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissionCount; i++) {
            builder.append(0);
        }
        sendStatus(true, builder.toString());
    }

    public void logH5Call() {
        // Cancelling the settings dialog replies denied; the confirm button, set in
        // buildSettingDialog, opens the app settings screen.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int which) {
                sendDeniedStatus();
            }
        };
        buildSettingDialog(activity,
                alertTitle, alertContent,
                cancelBtnTitle, confirmBtnTitle, listener).create().show();
    }

    @Override
    public void execute() {
        // Defaults used if parsing fails early: type 0, an empty value and no request.
        int type = 0;
        String value = "";
        boolean isApplyForAuthority = false;

        //解析参数
        try {
            JSONObject param = new JSONObject(args);
            callBackName = param.optString("callBackName");
            type = param.optInt("authorityType");
            value = param.optString("authorityValue");
            permissionCount = value.length();
            isApplyForAuthority = param.optInt("isApplyForAuthority") == 1;
            showGotoSetting = param.optInt("isShowGotoSetting") == 1;
            alertTitle = param.optString("alertTitle");
            alertContent = param.optString("alertContent");
            cancelBtnTitle = param.optString("cancelBtnTitle");
            confirmBtnTitle = param.optString("confirmBtnTitle");
            // When confirmBtnTitle is empty, falls back to the "comfirmBtnTitle" key.
            if (TextUtils.isEmpty(confirmBtnTitle)) {
                // 兼容拼写为 comfirmBtnTitle 的参数
                confirmBtnTitle = param.optString("comfirmBtnTitle");
            }
        } catch (JSONException e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), "JsonString解析异常" + args);
        }

        // Runtime permissions start at API 23, so older devices answer 2 for every position
        // without checking anything.
        if (Build.VERSION.SDK_INT < 23) {
            sendUnsupportedStatus();
            return;
        }
        //根据类型，将需要申请的权限加入容器
        ArrayList<String> permissionList = new ArrayList<>();
        PermissionType[] types = PermissionType.values();
        // Every PermissionType whose value equals authorityType adds permissions to the list,
        // chosen by the authorityValue string.
        for (int i = 0; i < types.length; i++) {
            PermissionType permissionType = types[i];
            if (permissionType.value == type) {
                permissionType.getPermissionList(permissionList, value);
            }
        }
        // An unknown type, or a value that maps to nothing, leaves the list empty and is reported
        // as granted.
        if (permissionList.size() <= 0) {
            sendGrantedStatus();
            return;
        }
        if (isApplyForAuthority) {
            // A fresh request code is registered for each call; onRequestPermissionsResult does
            // not compare it, so any permission result reaching this handler is treated as the
            // answer.
            requestPermissions(activity, register(), permissionList);
        } else {
            sendDeniedStatus();
        }
    }

    private void sendStatus(boolean flag, String status) {
        try {
            JSONObject result = new JSONObject();
            if (flag) {
                result.put("retmsg", "success");
                result.put("retcode", "0");
                // The status digits go under the key "authorStatus_Android".
                result.put("authorStatus_Android", status);
            } else {
                result.put("retmsg", "fail");
                result.put("retcode", "1");
            }

            onResult(callBackName, result.toString());
        } catch (Exception e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), activity.getResources().getString(R.string.ixlelor_js_debug_json_error));
        }
    }

    private void requestPermissions(Activity activity, int requestCode, ArrayList<String> permissionList) {
        // Converts the list to the String array that ActivityCompat.requestPermissions expects.
        ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only when every entry in grantResults is granted; one refusal leads to the
        // settings dialog or a denied reply.
        if (WebViewJsHandler.isAllGranted(grantResults)) {
            sendGrantedStatus();
        } else if (showGotoSetting) {
            logH5Call();
        } else {
            sendDeniedStatus();
        }
    }

    private CommonDialog.Builder buildSettingDialog(final Context context, String title, String content,
                                                    String cancelBtnTitle, String confirmBtnTitle, DialogInterface.OnClickListener cancelListener) {
        // Empty button labels fall back to default cancel and confirm texts, and an empty content
        // falls back to the app name followed by a permission failure string.
        final CommonDialog.Builder permissionDialog = new CommonDialog.Builder(context);
        String appName = AppUtils.getAppName(context);
        if (TextUtils.isEmpty(cancelBtnTitle)) {
            cancelBtnTitle = "取消";
        }
        if (TextUtils.isEmpty(confirmBtnTitle)) {
            confirmBtnTitle = "去开启";
        }
        if (!TextUtils.isEmpty(title)) {
            permissionDialog.setTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            permissionDialog.setMessage(content);
        } else {
            permissionDialog.setMessage(appName + context.getString(R.string.ixlelor_request_permission_fail));
        }
        if (cancelListener != null) {
            permissionDialog.setNegativeButton(cancelBtnTitle, cancelListener);
        } else {
            permissionDialog.setNegativeButton(cancelBtnTitle, null);
        }
        permissionDialog.setPositiveButton(confirmBtnTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 去开启
                SettingsLauncher.openAppSettings(context);
            }
        });
        // Not cancelable, so the dialog can only be left with one of its two buttons.
        permissionDialog.setCancelable(false);
        return permissionDialog;
    }
}

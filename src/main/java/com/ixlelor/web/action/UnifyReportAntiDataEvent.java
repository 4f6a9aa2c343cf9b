package com.ixlelor.web.action;

import android.text.TextUtils;

import com.ixlelor.base.UserDataManager;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.tools.ParseUtils;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;
import com.zaltavel.component.antifraud.core.AntiFraudSdk;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 统一上传数据
 */
public class UnifyReportAntiDataEvent extends WebViewJsHandler {

    /**
     * Sample arguments. data_type is a comma-separated list of type ids.
     */
    public final static String defaultParams = "{" + "\"scene_type\":\"1022\"," + "\"data_type\":\"1,2,3,4,5,8,9,10,11\"," + "\"step_type\":\"0\"" + "}";

    private final static String logTag = "UnifyReportAntiDataEvent";

    //场景类型
    private int sceneType;
    //数据类型
    private List<Integer> dataTypes;
    private JSONObject actionInfo;

    public UnifyReportAntiDataEvent(JsContext frontPage) {
        super(frontPage, 66);
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(args)) {
            DebugDialog.getInstance().addLog(logTag, "Json入参为空");
            return;
        }
        DebugDialog.getInstance().addLog(logTag, String.valueOf(args));
        try {
            JSONObject data = new JSONObject(args);
            // A missing scene_type or step_type becomes 0 through optInt. For step_type, 0 means
            // the combined permission request followed by the upload.
            sceneType = data.optInt("scene_type");
            actionInfo = data.optJSONObject("action_info");
            int stepType = data.optInt("step_type");
            String dataTypeStr = data.optString("data_type");
            if (TextUtils.isEmpty(dataTypeStr)) {
                return;
            }
            String[] typeArrays = dataTypeStr.split(",");
            // Scene types the SDK allows for this scene. If this list is empty, nothing is
            // reported.
            List<Integer> serverList = AntiFraudSdk.getSceneTypes(sceneType);
            if (serverList == null || serverList.size() == 0) {
                return;
            }
            DebugDialog.getInstance().addLog(logTag, "server:" + serverList);
            //只保留前端和服务端都有的数据类型
            List<Integer> mergeDataTypes = new LinkedList<>();
            // Only the ids that both the page and the SDK list are kept, in the page's order. For
            // example, page "1,2,12" with server [2,12,20] gives [2,12].
            for (String typeStr : typeArrays) {
                Integer idTypes = ParseUtils.toInteger(typeStr);
                if (serverList.contains(idTypes)) {
                    mergeDataTypes.add(idTypes);
                }
            }
            DebugDialog.getInstance().addLog(logTag, "merge:" + mergeDataTypes);
            if (mergeDataTypes.size() == 0) {
                return;
            }
            dataTypes = mergeDataTypes;
            boolean generalPermission = UserDataManager.getInstance().isPermissionEnabled();
            if (stepType == 0) {
                // Types 12 and 13 are left out at step 0. Integer.valueOf makes this remove by
                // value instead of by index.
                dataTypes.remove(Integer.valueOf(12));
                dataTypes.remove(Integer.valueOf(13));
                //统一权限申请
                List<String> permissionList = AntiFraudSdk.getMissingPermissions(dataTypes, false);
                if (permissionList != null && permissionList.size() > 0) {
                    AntiFraudSdk.requestPermissions(activity, permissionList, register());
                } else {
                    //调用统一上传接口
                    AntiFraudSdk.reportScene(sceneType, 1, dataTypes, actionInfo);
                }
            } else if (stepType == 1) {
                // Types 12 and 13 do not trigger a report by themselves here. They only set the
                // flags passed to updateSceneStats.
                boolean isGetApp = dataTypes.contains(12);
                boolean isGetContact = dataTypes.contains(13);
                AntiFraudSdk.updateSceneStats(sceneType, isGetApp, isGetContact);
                List<String> permissionList = AntiFraudSdk.getMissingPermissions(dataTypes, false);
                if (dataTypes.contains(20)) {
                    // This branch does not null-check permissionList, unlike steps 0 and 2.
                    // Permissions are only requested when the user's general permission flag is
                    // on.
                    if (generalPermission && permissionList.size() > 0) {
                        //弹权限
                        AntiFraudSdk.requestPermissions(activity, permissionList, register());
                    } else {
                        AntiFraudSdk.setSceneConfig(sceneType);
                    }
                }
            } else if (stepType == 2) {
                boolean isGetApp = dataTypes.contains(12);
                boolean isGetContact = dataTypes.contains(13);
                AntiFraudSdk.updateSceneTimestamps(sceneType, isGetApp, isGetContact);
                if (dataTypes.contains(20)) {
                    AntiFraudSdk.setSceneFlag(sceneType);
                }
                List<String> permissionList = AntiFraudSdk.getMissingPermissions(dataTypes, false);
                if (permissionList != null && permissionList.size() > 0) {
                    AntiFraudSdk.requestPermissions(activity, permissionList, register());
                } else {
                    AntiFraudSdk.reportScene(sceneType, 1, dataTypes, actionInfo);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(90002400, e, 0);
            DebugDialog.getInstance().addLog(logTag, "执行异常\n" + e.getMessage());
        }
    }

    /**
     * Reports with the sceneType, dataTypes and actionInfo from the last execute(), whether or not
     * the permissions were granted. requestCode is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AntiFraudSdk.onRequestPermissionsResult(permissions, grantResults);
        AntiFraudSdk.reportScene(sceneType, 1, dataTypes, actionInfo);
    }
}

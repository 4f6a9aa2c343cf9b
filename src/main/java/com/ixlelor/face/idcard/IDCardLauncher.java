/*
 * Public entry point for the identity card scan. Static fields hold the screen to launch, a
 * one-shot portrait flag and the token and ticket pair. Each start method builds an Intent with
 * the scan options, launches the detect screen for a result and then resets the portrait flag.
 * After the scan, the caller passes the returned Intent to getIdCardMsg to get the IDCardBean.
 * Debug, info and error logs go to Logger.
 */
package com.ixlelor.face.idcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.ixlelor.base.Logger;
import com.megvii.idcard.demo.activity.LxIDCardDetectActivity;

import org.json.JSONObject;

/**
 * @desc: 提供外界使用的接口
 */

public class IDCardLauncher {
    /**
     * Starts as the default detect screen and is replaced through setActivityClass; every start
     * method launches whichever class is stored here.
     */
    private static Class<? extends LxIDCardDetectActivity> activityClass = LxIDCardDetectActivity.class;
    /**
     * Read by each start method and reset to false right after launch, so it applies to one launch
     * only.
     */
    private static boolean screenVertical;
    private static String  token;
    private static String  ticket;

    /**
     * 定制识别检测界面
     **/
    public static void setActivityClass(Class<? extends LxIDCardDetectActivity> clazz) {
        // A null argument is ignored, so the current screen class stays in place instead of being
        // cleared.
        if (clazz != null) {
            activityClass = clazz;
        }
    }

    /**
     * 统计
     **/
    public static void reportThrowable(Throwable t) {
    }

    public static void reportMessage(String msg) {
    }

    public static void reportJson(JSONObject json) {
    }

    /**
     * 调试日志
     **/
    public static void logDebug(String tag, String msg) {
        Logger.debug(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Logger.info(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable t) {
        Logger.error(tag, msg, t);
    }

    /**
     * 启动身份证扫描检测
     **/
    public static void startIdCardScanBasic(Activity activity, boolean needJsImg, String orderId, String mExtParamsStr, int requestCode) {

        // Unlike startIdCardScan, this variant sends no scene, business type or source id.
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_SCREEN_VERTICAL, screenVertical);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_NEED_JS_IMG, needJsImg);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_ORDER_ID, orderId);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_EXT_PARAMS, mExtParamsStr);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // 启动 扫描界面
        activity.startActivityForResult(intent, requestCode);
        // Resetting after the launch makes the portrait setting one-shot: a later scan runs in the
        // default orientation unless setScreenVertical(true) is called again before it.
        screenVertical = false;
    }

    public static void startIdCardScan(Activity activity, boolean needJsImg, String orderId, int ocrScene, String bizType, String sourceId, String mExtParamsStr, int requestCode) {

        // Carries the full set of extras, including the order id and the int scene value under
        // KEY_OCR_SCENE.
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_SCREEN_VERTICAL, screenVertical);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_NEED_JS_IMG, needJsImg);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_ORDER_ID, orderId);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_OCR_SCENE, ocrScene);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_BIZ_TYPE, bizType);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_SOURCE_ID, sourceId);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_EXT_PARAMS, mExtParamsStr);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // 启动 扫描界面
        activity.startActivityForResult(intent, requestCode);
        screenVertical = false;
    }

    // 启动ocr识别
    public static void startIdCardScanOcr(Activity activity, boolean needJsImg, int ocrScene, String bizType, String sourceId, String mExtParamsStr, int requestCode) {

        // Same as startIdCardScan but without an order id, so the screen receives no KEY_ORDER_ID
        // extra.
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_SCREEN_VERTICAL, screenVertical);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_NEED_JS_IMG, needJsImg);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_OCR_SCENE, ocrScene);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_BIZ_TYPE, bizType);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_SOURCE_ID, sourceId);
        intent.putExtra(IDCardConstants.IntentKeys.KEY_EXT_PARAMS, mExtParamsStr);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // 启动 扫描界面
        activity.startActivityForResult(intent, requestCode);
        screenVertical = false;
    }

    /**
     * Returns null when the intent is null or carries no IDCardBean under KEY_ID_CARD_MSG, such as
     * after a cancelled scan.
     */
    public static IDCardBean getIdCardMsg(Intent data) {
        if (data != null) {
            Parcelable obj = data.getParcelableExtra(IDCardConstants.IntentKeys.KEY_ID_CARD_MSG);
            if (obj != null && obj instanceof IDCardBean) {
                return (IDCardBean) obj;
            }
        }
        return null;
    }

    /**
     * 如果为竖屏模式 需要在调用startIdCardScan/startIdCardScanBasic/startIdCardScanOcr方法前调用
     */
    public static void setScreenVertical(boolean vertical) {
        // Since each start method clears this flag after launching, it must be set again before
        // every scan that should run in portrait.
        screenVertical = vertical;
    }

    public static String getTicket() {
        return ticket;
    }

    /**
     * Stores both values in static fields for the whole process, where getToken and getTicket read
     * them; a later call replaces both.
     */
    public static void setCredentials(String token,String ticket) {
        IDCardLauncher.token = token;
        IDCardLauncher.ticket = ticket;
    }

    public static String getToken() {
        return token;
    }
}

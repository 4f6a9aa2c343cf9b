/*
 * Base action for calls made from H5 pages through the JS bridge, plus shared helpers for such
 * actions. getType drives a call. It returns early when FqlPaySDK has no app context. Otherwise it
 * logs the arguments, runs execute (empty in this class), logs the title to the debug dialog and
 * returns it. Results go back to the page through the controller only when they are non-empty.
 * Dialogs and toasts are always posted to FqlPaySDK's main handler, so callers may be on any
 * thread.
 */
package com.ixlelor.web.view;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.tools.ActivityUtil;
import com.ixlelor.tools.DialogUtils;
import com.ixlelor.tools.SettingsLauncher;
import com.ixlelor.view.CommonDialog.PermissionDialog;
import com.ixlelor.web.base.EnvConfig;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.base.RequestAction;
import com.ixlelor.web.debug.DebugDialog;

import org.json.JSONObject;

public class WebViewJsHandler extends RequestAction {
    public WebViewJsHandler(JsContext jsBridge, int requestId) {
        super(jsBridge, requestId);
    }

    @Override
    public void execute() {

    }

    @Override
    public void onTitleChanged(String title) {
        // Logs with the runtime class name, so subclasses are logged under their own names.
        EnvConfig.log("TYPE_CALL_H5", this.getClass().getSimpleName() + "(" +title + ")");
    }

    @Override
    public String getType() {
        // Without an app context nothing is logged or executed, and title is returned unchanged.
        if (FqlPaySDK.getAppContext() == null) {
            return title;
        }

        logH5Call();
        execute();

        DebugDialog.getInstance().addLog("返回结果", title);
        return title;
    }

    private void logH5Call() {
        EnvConfig.log("TYPE_H5_CALL", this.getClass().getSimpleName() + "(" + args + ")");
    }

    @Override
    public void onResult(Object o, String s) {
        // Null results and results whose toString is empty are dropped, so the page gets no
        // callback for them.
        if (o == null || TextUtils.isEmpty(o.toString())) {
            return;
        }
        controller.sendResult(o, s);
    }

    //----------------------------------- 常用函数 -----------------------
    public String getCallbackName() {
        // Reads callBackName from args parsed as JSON. It returns null when args is empty or not
        // valid JSON, and an empty string when the key is absent, as org.json optString does.
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject jsonObject = new JSONObject(args);
                return jsonObject.optString("callBackName");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 保证在主线程执行逻辑
     *
     * @param runnable action
     */
    public static void runOnMainThread(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs synchronously, before this method returns; from
        // other threads it runs later, in posting order.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * 直接弹出框
     *
     * @param text dialog文案
     */
    public void showConfirmDialog(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The check happens inside the posted task because the activity may finish between
                // posting and running.
                if (ActivityUtil.isFinishing(activity)) {
                    return;
                }
                // The OK button has no listener, so it only dismisses the dialog; back cancels it,
                // but touching outside does not.
                new PermissionDialog(activity).setMessage(text).setPositiveButton("确定",
                        null).setCancelable(true).setCanceledOnTouchOutside(false).create().show();
            }
        });
    }

    /**
     * 弹出带二次取消的设置页舞台
     *
     * @param text dialog文案
     */
    public void showSettingsDialog(final String text) {
        // Unlike showConfirmDialog, empty text is not filtered here; the dialog cannot be
        // cancelled, so the user must pick settings or cancel.
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isFinishing(activity)) {
                    return;
                }
                PermissionDialog dialog = new PermissionDialog(activity);
                dialog.setMessage(text).setPositiveButton("去设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Any failure to open settings is shown as a short toast with the
                                // error message instead of propagating.
                                try {
                                    SettingsLauncher.open(activity);
                                } catch (Throwable e) {
                                    showShortToast("无法跳转设置页面\n" + e.getMessage());
                                }
                            }
                        }).setNegativeButton("取消", null).setCancelable(false).setCanceledOnTouchOutside(false).create().show();
            }
        });
    }

    public android.content.Context getHostContext() {
        return getContext();
    }

    public void evaluateJs(String script) {
        dispatchCommand(script);
    }

    public void showToast(String message) {
        showShortToast(message);
    }

    public void showShortToast(final String message) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The toast uses the application context from FqlPaySDK rather than the activity.
                DialogUtils.showToast(FqlPaySDK.getAppContext(), message, Toast.LENGTH_SHORT);
            }
        });
    }

    public void showLongToast(final String message) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showToast(FqlPaySDK.getAppContext(), message, Toast.LENGTH_LONG);
            }
        });
    }

    public void logException(Throwable e) {
        ErrorReporter.report(90150000, e, 15);
    }

    /**
     * 全部同意
     *
     * @return 同意or拒绝
     */
    public static boolean isAllGranted(int[] results) {
        // Null or empty results count as not granted, as happens when a permission request is
        // interrupted. Any PERMISSION_DENIED entry fails the whole set, so {0, -1} gives false.
        if (results == null) {
            return false;
        }

        if (results.length == 0) {
            return false;
        }

        for (int a : results) {
            if (a == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public static Handler getMainHandler() {
        return FqlPaySDK.getMainHandler();
    }
}

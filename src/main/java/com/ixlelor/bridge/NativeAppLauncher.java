package com.ixlelor.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.tools.AppUtils;

/**
 * 拉起支付App：只接受支付App的地址，且支付App须已安装
 */
public class NativeAppLauncher {
    public static final String SCHEME = "ixlelorpay";

    public static boolean canHandle(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(SCHEME + "://");
    }

    public static boolean isAppAvailable() {
        Context context = FqlPaySDK.getAppContext();
        // Returns false when the SDK has no application context.
        return context != null && AppUtils.isPayAppInstalled(context);
    }

    public static boolean launch(NativeAppParams params) {
        Context context = FqlPaySDK.getAppContext();
        // launch does not check isAppAvailable itself; a missing app surfaces as an exception from
        // startActivity.
        if (context == null || !canHandle(params.url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.url));
        // Pinning the package means only the payment app can receive this intent.
        intent.setPackage(AppUtils.PAY_APP_PACKAGE);
        // NEW_TASK is required because the activity is started from an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle_id", params.bundleId);
        intent.putExtra("app_name", params.appName);
        intent.putExtra("sdk_version", params.sdkVersionName);
        // Of the params, only these four values and the url are sent.
        intent.putExtra("callback_activity", params.callbackActivity);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

/*
 * Hands a payment result reported by the web page to the pay SDK's finishPay. It reads retCode
 * (default -1), retInfo (default "unknown") and an optional "attach" object, which is null when
 * absent. Nothing happens when the activity is null or args is empty.
 */
package com.ixlelor.web.action;

import android.text.TextUtils;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONObject;

/**
 * 支付结果回调
 */

public class PayResultHandler extends WebViewJsHandler {
    /**
     * Default arguments that report a cancel, with retCode -2.
     */
    public static final String DEFAULT_PAY_CANCEL_PARAMS = "{ \"retCode\": -2, \"retInfo\": \"取消\"}";

    public PayResultHandler(JsContext context) {
        super(context, 77);
    }

    @Override
    public void execute() {
        if (activity != null) {
            if (!TextUtils.isEmpty(args)) {
                try {
                    JSONObject result = new JSONObject(args);
                    int retCode = result.optInt("retCode", -1);
                    String retInfo = result.optString("retInfo", "unknown");
                    JSONObject data = result.optJSONObject("attach");
                    FqlPaySDK.finishPay(retCode, retInfo, data, false);
                } catch (Throwable e) {
                    logException(e);
                    DebugDialog.getInstance().log(getClass().getSimpleName(), "JsonString解析异常" + args);
                }
            }
        }
    }
}

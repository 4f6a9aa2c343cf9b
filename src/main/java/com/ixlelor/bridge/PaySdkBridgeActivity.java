/*
 * Receives the payment app's return intent, turns its extras into a pay result, ends the payment
 * and closes at once without showing UI.
 */
package com.ixlelor.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixlelor.core.FqlPaySDK;

import org.json.JSONObject;

/**
 * 支付App回到接入方时的入口：记录结果并结束支付
 */
public class PaySdkBridgeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        // Finishes right away; the activity exists only to deliver the result.
        finish();
    }

    private void handle(Intent intent) {
        // A missing intent or extra gives code -1.
        int code = intent == null ? -1 : intent.getIntExtra("ret_code", -1);
        String info = intent == null ? null : intent.getStringExtra("ret_info");
        JSONObject extra = null;
        try {
            String extraStr = intent == null ? null : intent.getStringExtra("extra");
            // Malformed extra JSON is ignored and passed on as null.
            extra = extraStr == null ? null : new JSONObject(extraStr);
        } catch (Exception ignored) {
        }
        // The result is recorded before endPay is called, and a missing ret_info becomes "".
        FqlPaySDK.finishPay(code, info == null ? "" : info, extra, false);
        FqlPaySDK.endPay();
    }
}

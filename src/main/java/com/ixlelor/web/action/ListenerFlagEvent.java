/*
 * Turns the host's right-button JS callback on or off. execute reads listenerFlag and a callback
 * name from args and passes them to WebViewSDKActivity.setJsCallback. It does nothing when args is
 * empty or the host is another activity type.
 */
package com.ixlelor.web.action;

import android.text.TextUtils;

import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;
import com.ixlelor.web.view.WebViewSDKActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制SDK右边点击事件的拦截
 */
public class ListenerFlagEvent extends WebViewJsHandler {

    public static final String EVENT_PARAMS = "{\"listenerFlag\":\"1\", \"callBackName\":\"fqlcustomCallBack\"}";

    public ListenerFlagEvent(JsContext context) {
        super(context, 28);
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(args)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(args);
            // getInt throws if listenerFlag is missing or not numeric, which lands in the catch.
            // org.json converts the sample's string "1" to 1, and any other value disables the
            // callback.
            boolean isEnableCallback = jsonObj.getInt("listenerFlag") == 1;
            String callName = jsonObj.optString("callBackName");
            // Falls back to the key callbackName, with a lowercase b, when callBackName is absent
            // or empty.
            if (TextUtils.isEmpty(callName)) {
                callName = jsonObj.optString("callbackName");
            }
            if (activity instanceof WebViewSDKActivity) {
                ((WebViewSDKActivity) activity).setJsCallback(isEnableCallback, callName);
                DebugDialog.getInstance().log(getClass().getSimpleName(), "已设置右边的点击事件"+args);
            }
        } catch (JSONException e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), "JsonString解析异常"+args);
        }
    }

}

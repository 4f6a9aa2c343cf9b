/*
 * Lets a page show or hide the host's left title-bar button. The "visible" field is parsed from
 * the JSON args on the calling thread, and the view change is posted to the main thread. Only "1"
 * (VISIBLE) and "0" (GONE) have an effect. Empty args, a host that is not a BaseActivity, or any
 * other value do nothing. Parse errors are logged and added to the DebugDialog log.
 */
package com.ixlelor.web.action;

import android.text.TextUtils;
import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用H5动作：是否显示左侧按钮
 **/
public class SetLeftButtonVisibleHandler extends WebViewJsHandler {

    public static final String DEFAULT_ARGS = "{visible: '0'}";

    public SetLeftButtonVisibleHandler(JsContext jsContext) {
        super(jsContext, 30);
    }

    @Override
    public void execute() {
        if (null != activity && activity instanceof BaseActivity && !TextUtils.isEmpty(args)) {
            try {
                // optString also turns a numeric value into text, so both {visible: 1} and
                // {visible: '1'} match "1" below.
                final String visible = (new JSONObject(args)).optString("visible");

                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The two checks exclude each other, so a value such as "2" or an empty
                        // string leaves the button as it is.
                        if ("1".equals(visible)) {
                            ((BaseActivity) activity).setLeftButtonVisible(View.VISIBLE);
                        }
                        if ("0".equals(visible)) {
                            ((BaseActivity) activity).setLeftButtonVisible(View.GONE);
                        }
                    }
                });
            } catch (JSONException e) {
                logException(e);

                DebugDialog.getInstance().addLog(getClass().getSimpleName(), "JsonString解析异常" + args);
            }
        }
    }

}

/*
 * Lets a page show or hide the host activity's title bar. The args are parsed on the calling
 * thread and "visible" is reduced to a boolean. The change is then posted to the main thread,
 * where a BaseActivity host gets setTitleBarStyle(VISIBLE) or setTitleBarStyle(GONE). Parse
 * failures are logged and recorded in DebugDialog.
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
 * 调用H5动作：标题栏是否显示
 **/
public class SetTitleBarStyleHandler extends WebViewJsHandler {

    public static final String DEFAULT_ARGS = "{visible: '0'}";

    public SetTitleBarStyleHandler(JsContext jsContext) {
        super(jsContext, 78);
    }

    @Override
    public void execute() {
        if (null != activity && !TextUtils.isEmpty(args)) {
            try {

                JSONObject object = new JSONObject(args);
                // optInt accepts 1 or the string "1" as visible. A missing or non-numeric field
                // gives 0, so the bar is hidden; DEFAULT_ARGS with '0' hides it too.
                final boolean visible = object.optInt("visible") == 1;

                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a BaseActivity host has a title bar to style.
                        if (!(activity instanceof BaseActivity)) {
                            return;
                        }
                        if (visible) {
                            ((BaseActivity) activity).setTitleBarStyle(View.VISIBLE);
                        } else {
                            ((BaseActivity) activity).setTitleBarStyle(View.GONE);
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

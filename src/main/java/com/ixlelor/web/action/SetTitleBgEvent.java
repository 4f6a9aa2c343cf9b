/*
 * Sets the host title bar's background colour from JS. execute rejects empty args, then on the
 * main thread parses title_bg_color and passes the parsed colour to BaseActivity.setTitleBarState.
 * Parse and colour errors are logged with the raw args and otherwise ignored.
 */
package com.ixlelor.web.action;

import android.graphics.Color;
import android.text.TextUtils;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONObject;

/**
 * 设置标题栏背景颜色
 */

public class SetTitleBgEvent extends WebViewJsHandler {

    /**
     * Kept only so the posted runnable can log it; each call overwrites it.
     */
    private String titleBgColor;

    public SetTitleBgEvent(JsContext context) {
        super(context, 54);
    }

    /**
     * Sample argument. Color.parseColor accepts #RRGGBB as here, as well as #AARRGGBB and named
     * colours.
     */
    public static final String DEFAULT_PARAMS = "{\"title_bg_color\":\"#E91E63\"}";

    @Override
    public void execute() {
        // Checked before posting, so empty args are logged without a trip to the UI thread.
        if (TextUtils.isEmpty(args)) {
            DebugDialog.getInstance().log("SetTitleBgEvent", "解析参数json异常，请检查参数json是否正确\n" + args);
            return;
        }

        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(args);
                    // A missing key gives "", which parseColor refuses like any other bad colour.
                    titleBgColor = json.optString("title_bg_color");
                    // Checks activity but casts getHostContext(); the two are assumed to refer to the
                    // same object.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) getHostContext()).setTitleBarState(Color.parseColor(titleBgColor), true);
                        DebugDialog.getInstance().log("SetTitleBgEvent", "titleBgColor：" + titleBgColor);
                    }
                } catch (Exception e) {
                    DebugDialog.getInstance().log("SetTitleBgEvent", "解析参数json异常，请检查参数json是否正确\n" + args);
                    logException(e);
                }
            }
        });
    }
}

/*
 * Handles a web request to leave or move on from a cash page. An empty or blank "url" in args
 * finishes the current activity through ActivityStack; otherwise the URL opens in a new web view
 * with a close_history flag. A parse error is only logged, and nothing else happens.
 */
package com.ixlelor.web.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.baseActivity.ActivityStack;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class CashPageHandler extends WebViewJsHandler {
    /**
     * Default arguments carrying a single "url" key.
     */
    public static final String DEFAULT_CASH_URL_PARAMS = "{\"url\":\"http://m.shop.example/app/cash/index.html\"}";

    public CashPageHandler(JsContext context) {
        super(context, 40);
    }

    @Override
    public void execute() {
        try {
            String url = new JSONObject(args).optString("url", "");
            // Trimmed so that a URL made only of whitespace counts as empty and closes the page.
            url = url.trim();
            if (TextUtils.isEmpty(url)) {
                ActivityStack.finishCurrent();
            } else {
                Bundle bundle = new Bundle();
                // The flag travels in the Bundle to openWebView; how it is handled depends on that
                // method.
                bundle.putBoolean("close_history", true);
                ((BaseActivity) activity).openWebView(url, 255, bundle);
            }
        } catch (JSONException e) {
            logException(e);
            DebugDialog.getInstance().log(getClass().getSimpleName(), "JsonString解析异常" + args);
        }

    }
}

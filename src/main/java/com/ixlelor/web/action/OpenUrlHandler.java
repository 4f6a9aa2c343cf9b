/*
 * Handles a page's request to open a URL. On the UI thread it reads "url" from the JSON args,
 * drops the call when ClickUtil reports a fast repeat click, and starts WebViewSDKActivity with
 * that URL as its "url" extra. If the URL contains close_current_page=1, it also finishes the
 * current activity. JSON parse errors are only logged.
 */
package com.ixlelor.web.action;

import android.app.Activity;
import android.content.Intent;

import com.ixlelor.tools.ClickUtil;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.view.WebViewJsHandler;
import com.ixlelor.web.view.WebViewSDKActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenUrlHandler extends WebViewJsHandler {

    public static final String DEFAULT_ARGS = "{\"url\":\"http://m.paysdk.example/app/pocket/intro.html\"}";

    public OpenUrlHandler(JsContext jsContext) {
        super(jsContext, 14);
    }

    @Override
    public void execute() {
        // Both the Activity cast and startActivity need a context, so without one the request is
        // dropped.
        if (null == getContext() ) {
            return;
        }

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // optString gives an empty string, not null, when "url" is missing, so the
                    // contains check below cannot throw.
                    String openUrl = (new JSONObject(args)).optString("url");
                    if (ClickUtil.isFastClick())
                        return;

                    Intent intent = new Intent(getContext(), WebViewSDKActivity.class);

                    intent.putExtra("url", openUrl);

                    getContext().startActivity(intent);

                    // The new activity is started first, so this flag replaces the current page
                    // instead of only closing it.
                    if (openUrl.contains("close_current_page=1")) {
                        ((Activity) getContext()).finish();
                    }
                } catch (JSONException e) {
                    logException(e);
                }
            }
        });
    }

}

/*
 * Configures the host's right-hand title button from JS. On the main thread it parses visible,
 * type, content, needRedPoint and callBackName from args and passes them to
 * BaseActivity.showTwoButtonsWithFlag. It also passes a click listener that calls the page back.
 * Hosts that are not a BaseActivity are skipped.
 */
package com.ixlelor.web.action;

import android.view.View;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置右边显示的图片按钮
 */

public class SetRightIconEvent extends WebViewJsHandler {

    /**
     * Sample of the argument JSON that execute parses; not read in this class.
     */
    public static final String DEFAULT_PARAMS = "{\"visible\":1,\"type\":\"text\",\"content\":\"测试按钮\",\"needRedPoint\":\"1\",\"callBackName\":\"fqlcustomCallBack\"}";

    public SetRightIconEvent(JsContext context) {
        super(context, 27);
    }

    @Override
    public void execute() {

        getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                // instanceof is also false for null, so the null test alone adds nothing.
                if (activity == null || !(activity instanceof BaseActivity)) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(args);
                    // optInt converts the sample's "1" to 1, and a missing key gives 0, so
                    // visibility and the red point default to off.
                    boolean visible = jsonObj.optInt("visible") == 1;
                    String type = jsonObj.optString("type");
                    String content = jsonObj.optString("content");
                    boolean needRedPoint = jsonObj.optInt("needRedPoint") == 1;
                    // Final so the click listener can capture it; each click sends an empty string
                    // to this callback name.
                    final String callBackName = jsonObj.optString("callBackName");

                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onResult(callBackName, "");
                        }
                    };
                    ((BaseActivity) activity).showTwoButtonsWithFlag(
                            visible,
                            type,
                            content,
                            needRedPoint,
                            clickListener);
                    DebugDialog.getInstance().log(getClass().getSimpleName(), "已设置icon"+args);

                } catch (JSONException e) {
                    // On a parse error the button is left as it was.
                    logException(e);
                    DebugDialog.getInstance().log(getClass().getSimpleName(), "JsonString解析异常"+args);
                }
            }
        });
    }
}

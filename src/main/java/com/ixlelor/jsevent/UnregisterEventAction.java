/*
 * Handles a script request to end the calling page's subscription to one event name. execute
 * extracts the name, rejects an empty one, and asks the page's PageRegisterManager to remove the
 * page's listener for that name from EventCenter. Parse errors are reported and shown in the debug
 * dialog.
 */
package com.ixlelor.jsevent;

import android.text.TextUtils;

import com.qualeza.fast.R;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONObject;

public class UnregisterEventAction extends WebViewJsHandler {
    public static final String TEST_JSON =
            "{\"eventName\":\"test_event\"}";
    public static final String UNREGISTER_TAG = "UesRegisterEvent";

    public UnregisterEventAction(JsContext controller) {
        super(controller, 83);
    }

    @Override
    public void execute() {
        String eventName = parseEventName(args);
        if (!isValid(eventName)) {
            return;
        }

        // As with registration, a new manager is constructed for the getOrCreate call, drawing a
        // fresh id and adding a destroy hook regardless of which manager comes back.
        PageRegisterManager manager = controller.getOrCreate(PageRegisterManager.class,
                new PageRegisterManager(controller));
        if (manager != null) {
            manager.unregister(eventName);
        } else {
            DebugDialog.getInstance().log(UNREGISTER_TAG, "UesPageRegisterManager为空");
        }
    }

    /**
     * 解析数据
     */
    private String parseEventName(String args) {
        String EventName = null;
        try {
            if (!TextUtils.isEmpty(args)) {
                JSONObject jsonObject = new JSONObject(args);
                // A missing key yields "" and malformed JSON leaves null; isValid rejects both.
                EventName = jsonObject.optString("eventName");
            }
        } catch (Exception e) {
            ErrorReporter.report(90040000, e, 0);//上报错误
            String msg = activity.getResources().getString(R.string.ixlelor_js_debug_json_error);
            DebugDialog.getInstance().log(getClass().getSimpleName(), msg);
        }
        return EventName;
    }

    /**
     * Logs the full raw arguments with the tag so the rejected call can be seen in the debug
     * dialog.
     */
    private boolean isValid(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            //告警异常
            DebugDialog.getInstance().log(UNREGISTER_TAG, "UnregisterEvent参数异常：" + args);
            return false;
        }
        return true;
    }
}

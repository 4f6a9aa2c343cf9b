/*
 * Turns a script call's argument string into an EventData and hands it to a subclass's handleEvent
 * only when the event name and payload are both non-empty. execute sets the order: parse, then
 * validate, then dispatch. Parse failures are reported and logged to the debug dialog, not thrown.
 */
package com.ixlelor.jsevent;

import android.text.TextUtils;

import com.qualeza.fast.R;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONObject;

public abstract class AbstractEventAction extends WebViewJsHandler {
    public static final String TEST_JSON =
            "{\"eventName\":\"test_event\",\"eventInfo\":\"123\"}";
    public static final String POST_EVENT_TAG = "PostEvent";//自定义事件

    public AbstractEventAction(JsContext controller, int requestCode) {
        super(controller, requestCode);
    }

    @Override
    public void execute() {
        // args is the raw argument string inherited from the handler base. A null result or empty
        // fields stop here through isValid.
        EventData eventData = parseEvent(args);
        if (isValid(eventData)) {
            handleEvent(eventData);
        }
    }

    public abstract void handleEvent(EventData eventData);

    /**
     * 解析数据
     */
    private EventData parseEvent(String args) {
        EventData eventData = null;
        try {
            if (!TextUtils.isEmpty(args)) {
                // The object is created before parsing, so malformed JSON leaves a non-null object
                // with null fields, which isValid then rejects.
                eventData = new EventData();

                JSONObject jsonObject = new JSONObject(args);
                // optString yields "" when the key is missing, so {"eventInfo":"123"} is rejected
                // later for its empty name.
                eventData.eventName = jsonObject.optString("eventName");
                // The payload is the whole raw argument, eventName included, not a nested field.
                eventData.json = args;
            }
        } catch (Exception e) {
            ErrorReporter.report(90040000, e, 0);//上报错误
            String msg = activity.getResources().getString(R.string.ixlelor_js_debug_json_error);
            DebugDialog.getInstance().log(getClass().getSimpleName(), msg);
        }
        return eventData;
    }

    private boolean isValid(EventData eventData) {
        if (eventData == null || TextUtils.isEmpty(eventData.eventName) || TextUtils.isEmpty(eventData.json)) {
            //告警异常
            DebugDialog.getInstance().log(POST_EVENT_TAG, "Event参数异常：" + args);
            return false;
        }
        return true;
    }
}

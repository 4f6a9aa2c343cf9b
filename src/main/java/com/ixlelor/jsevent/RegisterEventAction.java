/*
 * Handles a script request to subscribe the calling page to an event name. execute parses the
 * arguments, chooses what to hand back on delivery, then registers through the page's
 * PageRegisterManager, which forwards matching events to the page's onResult. The callback is the
 * named script function when one is given, otherwise the page controller itself.
 */
package com.ixlelor.jsevent;

import android.text.TextUtils;

import com.qualeza.fast.R;
import com.ixlelor.report.ErrorReporter;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.debug.DebugDialog;
import com.ixlelor.web.view.WebViewJsHandler;

import org.json.JSONObject;

public class RegisterEventAction extends WebViewJsHandler {
    public static final String TEST_JSON =
            "{\"eventName\":\"test_event\",\"callBackName\":\"callBack\"}";
    public static final String REGISTER_TAG = "UesRegisterEvent";
    /**
     * Set as a side effect of parseRegister and read by addListener, so parsing must come first.
     */
    private String callBackName; //jsName

    public RegisterEventAction(JsContext controller) {
        super(controller, 82);
    }

    @Override
    public void execute() {

        RegisterEventData data = parseRegister(args);
        if (!addListener(data)) {
            return;
        }
        // Checked after the arguments are validated, so stopping here skips only the registration.
        if (isFinished()) {
            return;
        }

        // The candidate manager is built before getOrCreate runs, so each call draws a new id and
        // attaches a destroy hook to the page, whatever getOrCreate returns.
        PageRegisterManager manager = controller.getOrCreate(PageRegisterManager.class,
                new PageRegisterManager(controller));
        if (manager != null) {
            manager.register(data);
        } else {
            DebugDialog.getInstance().log(REGISTER_TAG, "UesPageRegisterManager为空");
        }
    }

    private boolean addListener(RegisterEventData data) {
        if (data == null || TextUtils.isEmpty(data.eventName)) {
            DebugDialog.getInstance().log(REGISTER_TAG, "RegisterEvent参数异常："// 告警异常
                    + args);
            return false;
        }
        // optString gives "" for a missing callBackName, so {"eventName":"x"} falls through to the
        // controller as the callback.
        if (!TextUtils.isEmpty(callBackName)) {
            data.callback = callBackName;
        } else if (controller != null) {
            data.callback = controller;
        } else {
            // Reached only when there is neither a callback name nor a controller, and nothing is
            // logged in this case.
            return false;
        }
        return true;
    }

    private RegisterEventData parseRegister(String args) {
        RegisterEventData registerEventData = null;
        try {

            if (!TextUtils.isEmpty(args)) {
                // Created before parsing, so malformed JSON leaves a non-null object with a null
                // name, which addListener rejects.
                registerEventData = new RegisterEventData();

                JSONObject jsonObject = new JSONObject(args);
                registerEventData.eventName = jsonObject.optString("eventName");
                callBackName = jsonObject.optString("callBackName");
            }
        } catch (Exception e) {
            ErrorReporter.report(90040000, e, 0);//上报错误
            String message = activity.getResources().getString(R.string.ixlelor_js_debug_json_error);
            DebugDialog.getInstance().log(getClass().getSimpleName(), message);
        }
        return registerEventData;
    }
}

/*
 * Object exposed to page script as the bridge. Each JavascriptInterface method wraps its argument
 * string in a new action bound to the shared JsContext and passes it to call. call stores the
 * arguments and drives the action on the main thread. The action's getType result reaches script
 * only when the call is already on the main thread; otherwise script gets "". The JsMethodParams
 * sample strings label each method for the debug tooling.
 */
package com.ixlelor.web.view;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.ixlelor.jsevent.PostEventAction;
import com.ixlelor.jsevent.RegisterEventAction;
import com.ixlelor.jsevent.StickyPostEventAction;
import com.ixlelor.jsevent.UnregisterEventAction;
import com.ixlelor.web.action.CameraAlbumHandler;
import com.ixlelor.web.action.CameraCaptureHandler;
import com.ixlelor.web.action.CashPageHandler;
import com.ixlelor.web.action.ContactPickerEvent;
import com.ixlelor.web.action.FaceRecognizeEvent;
import com.ixlelor.web.action.IdCardIdentifyEvent;
import com.ixlelor.web.action.ListenerFlagEvent;
import com.ixlelor.web.action.OpenUrlHandler;
import com.ixlelor.web.action.PayResultHandler;
import com.ixlelor.web.action.PermissionRequestHandler;
import com.ixlelor.web.action.SetLeftButtonVisibleHandler;
import com.ixlelor.web.action.SetLoadingEvent;
import com.ixlelor.web.action.SetRightIconEvent;
import com.ixlelor.web.action.SetTitleBarStyleHandler;
import com.ixlelor.web.action.SetTitleBgEvent;
import com.ixlelor.web.action.SetTitleEvent;
import com.ixlelor.web.action.ShowMethodListEvent;
import com.ixlelor.web.action.UnifyReportAntiDataEvent;
import com.ixlelor.web.base.JsContext;
import com.ixlelor.web.base.JsMethodParams;
import com.ixlelor.web.base.RequestAction;

/**
 * 暴露给H5的 FQL_JSBridge：每个方法把参数交给对应的动作，在主线程执行
 */
public class JsBridge {
    /**
     * Shared by every action created here, so results, request ids and lifecycle listeners all
     * route through one page controller.
     */
    public final JsContext context;

    public JsBridge(JsContext context) {
        this.context = context;
    }

    private String call(final RequestAction action, String args) {
        // A null argument becomes "", so actions never see null.
        action.setArgs(args == null ? "" : args);
        // Script calls normally arrive on a WebView background thread, so the posted branch below
        // is the usual path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return action.getType();
        }
        // The post returns at once; getType then runs on the main thread after script has already
        // received "", and its return value is discarded.
        WebViewJsHandler.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                action.getType();
            }
        });
        return "";
    }

    /**
     * Only methods marked JavascriptInterface are callable from script on API 17 and later. The
     * sample constants must be compile-time constants to be used as annotation values.
     */
    @JavascriptInterface
    @JsMethodParams(SetTitleEvent.DEFAULT_PARAMS)
    public String setTitle(String args) {
        // Each call builds a new action, so no state carries over between invocations from script.
        return call(new SetTitleEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(SetTitleBarStyleHandler.DEFAULT_ARGS)
    public String setTitleBarStyle(String args) {
        return call(new SetTitleBarStyleHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(SetTitleBgEvent.DEFAULT_PARAMS)
    public String setTitleBg(String args) {
        return call(new SetTitleBgEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(SetLeftButtonVisibleHandler.DEFAULT_ARGS)
    public String setLeftButtonVisible(String args) {
        return call(new SetLeftButtonVisibleHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(SetRightIconEvent.DEFAULT_PARAMS)
    public String setRightIcon(String args) {
        return call(new SetRightIconEvent(context), args);
    }

    /**
     * Has no JsMethodParams, so the debug tooling lists no sample arguments for it; the args go to
     * SetLoadingEvent unchanged.
     */
    @JavascriptInterface
    public String hideLoading(String args) {
        return call(new SetLoadingEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(ListenerFlagEvent.EVENT_PARAMS)
    public String setListenerFlag(String args) {
        return call(new ListenerFlagEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(OpenUrlHandler.DEFAULT_ARGS)
    public String openUrl(String args) {
        return call(new OpenUrlHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(CashPageHandler.DEFAULT_CASH_URL_PARAMS)
    public String openCashPage(String args) {
        return call(new CashPageHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(PayResultHandler.DEFAULT_PAY_CANCEL_PARAMS)
    public String payResult(String args) {
        return call(new PayResultHandler(context), args);
    }

    /**
     * Also carries no sample arguments.
     */
    @JavascriptInterface
    public String showMethodList(String args) {
        return call(new ShowMethodListEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(PermissionRequestHandler.DEFAULT_PERMISSION_PARAMS)
    public String requestPermission(String args) {
        return call(new PermissionRequestHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(CameraAlbumHandler.DEFAULT_CAMERA_OPTIONS)
    public String choosePhoto(String args) {
        // Photo picking and photo taking use separate handlers, each with its own sample options.
        return call(new CameraAlbumHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(CameraCaptureHandler.DEFAULT_CAMERA_PARAMS)
    public String takePhoto(String args) {
        return call(new CameraCaptureHandler(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(ContactPickerEvent.CALLBACK_PARAMS)
    public String pickContact(String args) {
        return call(new ContactPickerEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(FaceRecognizeEvent.PARAMS_JSON)
    public String faceRecognize(String args) {
        return call(new FaceRecognizeEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(IdCardIdentifyEvent.defaultParams)
    public String idCardIdentify(String args) {
        return call(new IdCardIdentifyEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(UnifyReportAntiDataEvent.defaultParams)
    public String unifyReportAntiData(String args) {
        return call(new UnifyReportAntiDataEvent(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(PostEventAction.TEST_JSON)
    public String postEvent(String args) {
        return call(new PostEventAction(context), args);
    }

    /**
     * Reuses PostEventAction's sample arguments but runs StickyPostEventAction.
     */
    @JavascriptInterface
    @JsMethodParams(PostEventAction.TEST_JSON)
    public String postStickyEvent(String args) {
        return call(new StickyPostEventAction(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(RegisterEventAction.TEST_JSON)
    public String registerEvent(String args) {
        // Registering and unregistering each have their own action and sample JSON; both go
        // through the same JsContext.
        return call(new RegisterEventAction(context), args);
    }

    @JavascriptInterface
    @JsMethodParams(UnregisterEventAction.TEST_JSON)
    public String unregisterEvent(String args) {
        return call(new UnregisterEventAction(context), args);
    }
}

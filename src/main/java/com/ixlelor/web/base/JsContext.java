/*
 * Per-page controller for the JS bridge. It holds the WebView until release and turns results into
 * script calls run on the main thread. It keeps pending RequestActions by request id and one
 * shared object per type. It also fans the page's resume, pause and destroy out to registered
 * listeners. Request ids come from one counter shared by all pages.
 */
package com.ixlelor.web.base;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixlelor.core.FqlPaySDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 页面的JS控制器：持有WebView，向H5回传结果，管理等待结果的动作和页面生命周期监听
 */
public class JsContext extends LifeCycleListener {
    /**
     * Static and guarded by the class lock, so ids are unique across all JsContext instances until
     * the counter wraps.
     */
    private static short nextId = 1000;
    private AbstractWebView webView;
    private final SparseArray<RequestAction> requestActions = new SparseArray<>();
    private final List<LifeCycleListener> listeners = new ArrayList<>();
    private final Map<Class<?>, Object> pageObjects = new HashMap<>();
    /**
     * Set by onPageStarted; stays "" until the first page starts.
     */
    private String pageUrl = "";

    public JsContext(AbstractWebView webView) {
        this.webView = webView;
    }

    public Context getContext() {
        return webView == null ? null : webView.getContext();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    //回调H5：callback为回调函数名，或注册事件的页面本身
    public void sendResult(Object callback, String json) {
        // Null or empty json becomes an empty argument, e.g. callback "cb" produces
        // "javascript:window.cb&&cb()".
        String arg = TextUtils.isEmpty(json) ? "" : json;
        if (callback instanceof String && !TextUtils.isEmpty((String) callback)) {
            String name = (String) callback;
            // The window.name&& guard makes the script do nothing when the page defines no such
            // function.
            sendCommand("javascript:window." + name + "&&" + name + "(" + arg + ")");
        } else if (callback instanceof JsContext) {
            ((JsContext) callback).sendCommand("javascript:window.FQL_JSBridge_Cb_Event&&FQL_JSBridge_Cb_Event(" + arg + ")");
        }
    }

    public void onResult(Object callback, String json) {
        sendResult(callback, json);
    }

    //在主线程执行脚本
    public void sendCommand(final String command) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // The 11 characters of "javascript:" are stripped before evaluation. webView
                    // is read when the task runs, so commands posted after release are dropped.
                    webView.evaluateScript(command.startsWith("javascript:") ? command.substring(11) : command, null);
                }
            }
        };
        // Runs inline on the main thread; from any other thread it is posted, so it runs after
        // this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            FqlPaySDK.getMainHandler().post(run);
        }
    }

    public short nextRequestId() {
        synchronized (JsContext.class) {
            nextId++;
            // Example: after 32766 the counter reaches 32767, is reset and 1000 is returned, so
            // ids stay within 1000..32766.
            if (nextId >= Short.MAX_VALUE) {
                nextId = 1000;
            }
            return nextId;
        }
    }

    public void addRequestAction(int requestId, RequestAction action) {
        // A second action with the same id replaces the first.
        requestActions.put(requestId, action);
    }

    public SparseArray<RequestAction> getRequestActions() {
        return requestActions;
    }

    public void addLifeCycleListener(LifeCycleListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addListener(LifeCycleListener listener) {
        addLifeCycleListener(listener);
    }

    public void removeLifeCycleListener(LifeCycleListener listener) {
        listeners.remove(listener);
    }

    //每个页面一份的对象（如事件注册管理），已有时返回已有的
    @SuppressWarnings("unchecked")
    public <T> T getOrCreate(Class<T> type, T created) {
        Object old = pageObjects.get(type);
        if (old == null) {
            // The caller's instance is stored only on the first request; later calls discard their
            // argument and return the stored one.
            pageObjects.put(type, created);
            return created;
        }
        return (T) old;
    }

    public void onPageStarted(String url) {
        pageUrl = url;
    }

    @Override
    public void onResume() {
        // Iterating a copy lets listeners add or remove themselves during the callback. This
        // override does not call super, so this object's own onHostResume is not run.
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onPause();
        }
    }

    //页面销毁：通知监听者并释放
    public void release() {
        for (LifeCycleListener listener : new ArrayList<>(listeners)) {
            listener.onDestroy();
        }
        listeners.clear();
        requestActions.clear();
        pageObjects.clear();
        // After this, getContext returns null and any pending commands are skipped.
        webView = null;
    }
}

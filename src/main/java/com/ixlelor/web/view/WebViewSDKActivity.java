/*
 * Activity that shows one URL, taken from the "url" intent extra, in an FQLSDKWebView and manages
 * navigation and page-status callbacks around it. onCreate builds the view, setupView wires the
 * listeners and return handling, and initWebView calls initialize. initialize reaches onReady
 * here, which loads the URL and builds resultJson. Back and the return button first give a page
 * callback registered through setJsCallback the chance to act. Next, back leaves the login page,
 * and otherwise it steps back through history. Lifecycle events are forwarded to the page via
 * JavaScript and to an optional LifeCycleListener.
 */
package com.ixlelor.web.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.ixlelor.base.BaseActivity;
import com.ixlelor.base.PageTracker;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.AbstractWebView;
import com.ixlelor.web.base.EnvConfig;
import com.ixlelor.web.base.LifeCycleListener;
import com.ixlelor.web.base.LoadListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewSDKActivity extends BaseActivity implements LoadListener {

    /**
     * Name of the JS function to run on back or return; it is only used while jsCallbackPending is
     * true, which setJsCallback sets and every page navigation clears.
     */
    private String jsCallbackName;
    private boolean jsCallbackPending = false;
    /**
     * Set to false after the first onResume, so the page-status resume callback fires only on
     * later resumes, not on the one that follows onCreate.
     */
    private boolean firstResume = true;
    public static final String urlKey = "url";
    public static final String loginUrl = "http://mall.m.shop.example/login.html";
    public static final String popSchemeUrl = "http://m.mall.shop.example/schema/pop/";

    public String url;
    private String currentUrl;
    /**
     * JSON built in onReady and passed to the page's OnStop and OnResume handlers.
     */
    private String resultJson;

    public FQLSDKWebView webView;
    private LifeCycleListener lifeCycleListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is created with this activity as its context, which lets FQLSDKWebView reach
        // onReady and setActivityLifeCycle here.
        webView = new FQLSDKWebView(this);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(webView);

        // setupView must run before initWebView because it reads url and installs the listeners
        // used during the first load.
        setupView();
        initWebView();

        // Without an SDK app context the activity closes right after setup.
        if (FqlPaySDK.getAppContext() == null) {
            closeActivity();
        }
    }

    private void bindClientListener() {
        webView.setClientListener(new AbstractWebView.ClientListener() {
            @Override
            public boolean shouldOverrideUrl(final WebView view, final String url) {
                // A navigation replaces the page that registered the JS callback, so the pending
                // flag is cleared; the new URL is recorded for the login-page check in onKeyDown.
                jsCallbackPending = false;
                currentUrl = url;

                if (!TextUtils.isEmpty(url) && (url.startsWith("ixlelor://") || url.startsWith("weixin://"))) {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Intent it = new Intent();
                                it.setAction(Intent.ACTION_VIEW);
                                it.setData(Uri.parse(url));
                                startActivity(it);
                            } catch (Throwable throwable) {
                                EnvConfig.reportException(90040000, throwable,4);
                            }
                        }
                    });
                    return true;
                }
                return false;
            }

            @Override
            public void onTitleReceived(WebView view, String title) {
                setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webView != null) {
                    webView.setProgress(newProgress);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }

    public void setupView() {
        setTitle("...");
        // Falls back to an empty string when the extra is missing.
        url = getStringExtraOr(urlKey, "");

        bindClientListener();

        webView.setListener(this);
        webView.setLoadingType(AbstractWebView.LoadingType.PROGRESS_BAR);

        // The return button first tries the page's JS callback and only finishes the activity when
        // none is pending.
        setReturnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tryJsCallback()) {
                    return;
                }
                finish();
            }
        });
    }

    private void initWebView() {
        // initialize calls back into onReady on this activity, which loads url and builds
        // resultJson.
        webView.initialize();
        webView.loadUrl(url);
    }

    public void loadUrl(String bindUrl) {
        if (webView == null) {
            return;
        }
        // javascript: URLs run inside the current page, so only real navigations clear the pending
        // JS callback.
        if (!bindUrl.startsWith("javascript:")) {
            jsCallbackPending = false;
        }
        webView.loadUrl(bindUrl);
        currentUrl = url;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            webView.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field turns the null-guarded callbacks in this class into no-ops after
        // destruction.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private boolean tryJsCallback() {
        // For example, after setJsCallback(true, "onBack") this loads javascript:onBack() and
        // reports the event as handled.
        if (jsCallbackPending && !TextUtils.isEmpty(jsCallbackName)) {
            webView.loadUrl("javascript:" + jsCallbackName + "()");
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (webView != null) {
            webView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: the page callback comes first, then the login-page check, then WebView
        // history; only when none applies does the default handling run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 先询问H5是否需要拦截返回事件，如果H5拦截了，这边就不继续
            if (tryJsCallback()) {
                return true;
            }
            //是登录页就直接退出
            if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(loginUrl)) {
                // Matches by prefix in either direction, so a login URL followed by a query string
                // still counts as the login page, and back exits instead of stepping into history.
                if (currentUrl.startsWith(loginUrl) || loginUrl.startsWith(currentUrl)) {
                    finish();
                    return true;
                }
            }
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                webView.clearFullscreenFlag();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setJsCallback(boolean isCallback, String jsMethod) {
        // Registers or clears the function run on back and return; passing false disables it while
        // keeping the name.
        jsCallbackPending = isCallback;
        jsCallbackName = jsMethod;
    }

    @Override
    public String getStringExtraOr(String key, String val) {
        // Only a non-null string extra replaces the default, so a missing bundle or a non-string
        // value leaves val unchanged.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(key) != null) {
            val = getIntent().getExtras().getString(key);
        }
        return val;
    }

    @Override
    public void onReady() {
        loadUrl(url);

        // resultJson holds url, retmsg "success" and retcode "0". If a put fails, the exception is
        // reported and the partly filled object is still stored.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(urlKey, url);
            jsonObject.put("retmsg", "success");
            jsonObject.put("retcode", "0");

        } catch (JSONException e) {
            EnvConfig.reportException(90040000, e,4);
        }
        resultJson = jsonObject.toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The && guard calls the page's OnStop handler only when the page defines it.
        webView.loadUrl("javascript:window.FQL_JSBridge_Cb_PageStatus_OnStop&&FQL_JSBridge_Cb_PageStatus_OnStop(" + resultJson + ");");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (lifeCycleListener != null) {
            lifeCycleListener.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker.getInstance().onPageResumed(url);

        if (lifeCycleListener != null) {
            lifeCycleListener.onResume();
        }

        if (!firstResume) {
            webView.loadUrl("javascript:window.FQL_JSBridge_Cb_PageStatus_OnResume&&FQL_JSBridge_Cb_PageStatus_OnResume(" + resultJson + ");");
        }

        firstResume = false;
    }

    public void setActivityLifeCycle(LifeCycleListener lifeCycleListener) {
        // Set through FQLSDKWebView.setOnActivityLifeCycle; a later call replaces the previous
        // listener.
        this.lifeCycleListener = lifeCycleListener;
    }
}

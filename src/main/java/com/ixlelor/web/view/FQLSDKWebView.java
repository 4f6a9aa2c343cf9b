/*
 * Hosts the SDK page in an embedded WebView and routes its client callbacks. Navigation first
 * updates the JS bridge and then goes to an optional client listener. Page start goes to the JS
 * controller, and load errors are reported through EnvConfig. The loading indicator is hidden once
 * an image or the page finishes loading. initLayout installs the WebViewClient, so these hooks
 * only apply to loads after it has run. When the debug dialog is enabled, vConsole scripts are
 * injected after each page and served from assets in a two-step chain.
 */
package com.ixlelor.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.base.AbstractWebView;
import com.ixlelor.web.base.EnvConfig;
import com.ixlelor.web.base.LifeCycleListener;
import com.ixlelor.web.base.LoadListener;
import com.ixlelor.web.base.UrlUtil;
import com.ixlelor.web.debug.DebugDialog;

import java.util.Map;

public class FQLSDKWebView extends AbstractWebView {

    private boolean pageFinishHandled = false;
    /**
     * Holds the result of the last shouldOverrideUrlLoading call; it is reset to false at the
     * start of each call, so without a listener the WebView always loads the URL itself.
     */
    private boolean urlOverridden = false;

    public FQLSDKWebView(Context context) {
        this(context, null);
    }

    public FQLSDKWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FQLSDKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The controller is built first because the bridge is constructed from it; both fields are
        // inherited and used later by the client callbacks and updateJsBridge.
        jsController = new SdkConfig(this);
        jsBridge = new SdkJsBridge((SdkConfig) jsController);
    }

    // 页面内跳转到网页：按新链接开放或收回JS桥（其他scheme交给外部应用，不影响当前页）
    private void forwardLoadUrl(String url) {
        if (UrlUtil.isValidUrl(url)) {
            updateJsBridge(url);
        }
    }

    // 容器就绪：通知承载页面
    public void initialize() {
        // Only a context that implements LoadListener is notified; WebViewSDKActivity is one, and
        // its onReady loads the start URL and builds the page-status JSON.
        if (getContext() instanceof LoadListener) {
            ((LoadListener) getContext()).onReady();
        }
    }

    /**
     * Runs after the base settings are applied and replaces the default user agent with whatever
     * FqlPaySDK.buildUserAgent derives from it.
     */
    @Override
    public void onSettingsApplied() {
        //override userAgent
        WebSettings settings = webView.getSettings();
        String userAgent = settings.getUserAgentString();
        userAgent = FqlPaySDK.buildUserAgent(userAgent);
        settings.setUserAgentString(userAgent);
    }

    @Override
    public Map<String, String> getReferMap() {
        return null;
    }

    @Override
    public void getJSMethodWhiteList() {
    }

    @Override
    public void setOnActivityLifeCycle(LifeCycleListener listener) {
        // The listener is kept only when the host is WebViewSDKActivity, which forwards its
        // onPause and onResume to it; with any other context it is dropped.
        if (getContext() instanceof WebViewSDKActivity) {
            ((WebViewSDKActivity) getContext()).setActivityLifeCycle(listener);
        }
    }

    @Override
    public void initLayout() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // Any loaded resource whose URL contains .png or .jpg after its first character
                // hides the loading indicator early, before the whole page has finished.
                if (url.indexOf(".png") > 0 || url.indexOf(".jpg") > 0) {
                    if (loadingHelper != null) {
                        loadingHelper.hideLoading();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (clientListener != null) {
                    clientListener.onPageFinished(view, url);
                }

                // currentUrl changes only for URLs that UrlUtil.isValidUrl accepts; otherwise the
                // previous value stays.
                if (UrlUtil.isValidUrl(url)) {
                    currentUrl = url;
                }

                if (!pageFinishHandled && loadingHelper != null) {
                    loadingHelper.hideLoading();
                }

                // In debug mode a script tag for vconsole.min.js is appended; its request is then
                // caught in shouldInterceptRequest below.
                if (DebugDialog.isEnabled()) {
                    loadUrl("javascript:var VCSCRIPT=document.createElement('script');VCSCRIPT.src='vconsole.min.js';document.body.appendChild(VCSCRIPT);");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (jsController != null) {
                    jsController.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Codes are reported as 90040000 minus the WebView error code, so an errorCode of
                // -2 becomes 90040002.
                EnvConfig.reportError(true, 90040000 - errorCode,"ReceivedError description:" + description + " failingUrl:" + failingUrl, 4);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // The HTTP status is only reported from API 21; for example, status 404 is
                // reported as 90041404.
                if (Build.VERSION.SDK_INT >= 21) {
                    EnvConfig.reportError(true, errorResponse.getStatusCode() + 90041000, "ReceivedHttpError description:" + errorResponse.getReasonPhrase() + " failingUrl:" + request.getUrl(), 4);
                }

                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors report a fixed code and then fall back to the default handling in
                // super.
                EnvConfig.reportError(true, 90041000, "ReceivedSslError", 4);
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The JS bridge is updated before the listener decides, so it follows the new URL
                // even when the listener then takes over the navigation.
                urlOverridden = false;
                forwardLoadUrl(url);

                if (clientListener != null) {
                    urlOverridden = clientListener.shouldOverrideUrl(view, url);
                }

                // True stops the WebView from loading the URL itself.
                return urlOverridden;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Runs only in debug mode and for non-empty URLs; this callback runs off the UI
                // thread, so script injection is posted to the view's handler.
                if (DebugDialog.isEnabled() && !TextUtils.isEmpty(url)) {
                    try {
                        if (url.contains("vconsole.min")) {
                            // After vconsole.min.js is served from assets, a tag for the custom
                            // script is added 150 ms later, once this response has been handed
                            // back to the page.
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                //添加vConsole补充脚本
                                loadUrl("javascript:var VCSCRIPT=document.createElement('script');"
                                        + "VCSCRIPT.src='fql_custom_vconsole.js';document.body.appendChild(VCSCRIPT)");
                                }
                            }, 150);

                            return new WebResourceResponse("application/x-javascript", "UTF-8", getResources().getAssets().open("vconsole.min.js"));
                        }

                        if (url.contains("fql_custom_vconsole")) {
                            // Second step of the chain: once the custom script is served, a
                            // VConsole instance is created and loadPlugin is called 150 ms later.
                            getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadUrl("javascript:var vConsole = new VConsole();" +
                                            "loadPlugin(); ");
                                }
                            }, 150);

                            return new WebResourceResponse("application/x-javascript", "UTF-8", getResources().getAssets().open("fql_custom_vconsole.js"));
                        }
                    } catch (Exception ignored) {

                    }

                }
                // Any failure, such as a missing asset, is swallowed, and the request falls
                // through to the default loading here.
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

}

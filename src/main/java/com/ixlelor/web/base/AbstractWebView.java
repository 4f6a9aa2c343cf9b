/*
 * A RelativeLayout that wraps a WebView together with the SDK's glue code. Construction inflates
 * the layout and hands a lifecycle listener to the subclass. It then builds and configures the
 * WebView, its chrome client (file choosers, fullscreen video, progress and title), a download
 * hook and cookies. loadUrl and goBack expose the FQL_JSBridge interface only to whitelisted URLs,
 * and activity and permission results are routed to the RequestAction registered under their
 * request code. destroy tears down the WebView and nulls it, and reload can rebuild it later.
 */
package com.ixlelor.web.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixlelor.base.Logger;
import com.qualeza.fast.R;
import com.ixlelor.stat.UrlBuilder;
import com.ixlelor.web.action.FileChooserEvent;
import com.ixlelor.web.base.cookie.CookieSync;
import com.ixlelor.web.view.JsBridge;

import java.util.Map;

public abstract class AbstractWebView extends RelativeLayout {

    /**
     * Thirty days in milliseconds. The long literal keeps the product, 2,592,000,000, from
     * overflowing int.
     */
    private static final long CACHE_EXPIRE_MS = 30 * 24 * 60 * 60 * 1000L;
    private static final String DOMAIN = "paysdk.example";
    public static final int NETWORK_ERROR_CODE = 1007;
    public static final String CALL_H5_TYPE = "TYPE_CALL_H5";
    public static final String TAG = "AbstractWebView";

    //成员变量：
    public String currentUrl = "";
    public ClientListener clientListener;
    public WebView webView;
    /**
     * Not assigned in this class. dispatchActivityResult and onRequestPermissionsResult
     * dereference it without a null check, so a subclass must set it before those run.
     */
    public JsContext jsController;
    public LoadingHelper loadingHelper;
    /**
     * Exposed to page scripts as FQL_JSBridge by updateJsBridge; not assigned in this class.
     */
    public JsBridge jsBridge;
    public Context context;
    //注意：#1 所有的变量需要设置null(构造方法重新创建一次) 销毁时也要设置null，完成生命周期
    //#2 有监听器的需要revmoe 或者null 置空
    //#3 有子view的监听器也需要销毁
    //#4 有些上下类的变量，如context也需要释放 但是页面容器非销毁时也需要动态设置
    private LoadingType loadingType = LoadingType.PROGRESS_BAR;
    //容器
    private ViewGroup container;
    /**
     * The last non-null client passed to setWebChromeClient, reapplied when initWebView builds a
     * new WebView. setupChromeClient then installs its own client over it.
     */
    private WebChromeClient webChromeClient;
    //需要回调的webview的生命周期
    private LifeCycleListener lifeCycle;
    // 加载控件：进度条；
    private WebviewProgress progressBar;

    //视频全屏播放容器
    private FrameLayout videoContainer;

    /**
     * Runs from init and again from reload after destroy has nulled the WebView, so it must build
     * everything from scratch each time.
     */
    private void initWebView() {
        //初始化webview
        webView = new WebView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the WebView below the inflated progress bar and video container, so those
        // draw on top.
        addView(webView, 0, layoutParams);

        // Subclass hook, run before the settings are applied and before any page can load.
        getJSMethodWhiteList();

        //1.-------------------  webSettings.x
        configureSettings();
        //2.设置已保存的WebChromeClient
        setWebChromeClient(webChromeClient);
        //3.长按不响应
        webView.setLongClickable(false);
        webView.setBackgroundColor(0xFFF3F3F3);
        //4.webChromeclient
        setupChromeClient();

        //5.子类个性化布局
        initLayout();

        //6.webView 下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2,
                                        String s3, long l) {
                onDownloadStarted(s, s1, s2, s3, l);
            }
        });

        // Syncing once the WebView exists lets the first request carry the cookies.
        syncCookies();
    }

    private void configureSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Turning off password and form saving keeps page input out of the WebView's stored data.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //只允许在 Android 4.1.x 或更高版本中使用该方法来设置。
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setJavaScriptEnabled(true);
        // Runs right after JavaScript is enabled, so the listed built-in interfaces are removed
        // before any page runs.
        removeUnsafeJavascript(webView);

        webSettings.setAppCachePath(webView.getContext().getApplicationContext().getCacheDir().getAbsolutePath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //调试环境下允许远程调试
            if (EnvConfig.isDebug() || "daily".equals(EnvConfig.getEnvironment())) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //只允许在 Android 5.0 或更高版本中使用。
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webView.setTransitionGroup(true);
        }

        //个性化定制
        onSettingsApplied();
    }

    /**
     * Handles file choosers for the old hidden openFileChooser overloads and for
     * onShowFileChooser, switches between the WebView and fullscreen video, and forwards progress
     * and title to clientListener.
     */
    private void setupChromeClient() {
        //文件选择与视频全屏
        webView.setWebChromeClient(new WebChromeClient() {

            //5.0以下
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                // The one-argument legacy form forwards with an empty accept type to the
                // two-argument form, which does the work.
                openFileChooser(uploadMsg, "");
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Undoes onShowCustomView: orientation goes back to the user's choice, fullscreen
                // is cleared, the host header is shown again, and the WebView replaces the video
                // container.
                if (context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
                clearFullscreenFlag();
                if (context instanceof WebHost) {
                    ((WebHost) context).setHeaderVisible(true);
                }
                webView.setVisibility(View.VISIBLE);
                videoContainer.setVisibility(View.GONE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (null != clientListener) {
                    clientListener.onProgressChanged(view, newProgress);
                }
            }

            //5.0 （选择图片File ）+（录像Video 录音 ）Audio 都调用 shouldFileChooser
            //对于之前需要允许用户上传图片的版本，有一个可以覆盖的隐藏函数。
            // 您需要实现这个函数来访问文件上传输入元素，而且您可以使用它来调用一个上传文件的处理函数。
            @Override
            public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Each chooser request gets a fresh FileChooserEvent. Returning true tells the
                // WebView that filePathCallback will be answered.
                FileChooserEvent fileChooserEvent = new FileChooserEvent(jsController, 0);
                fileChooserEvent.openFileChooser(filePathCallback, "", fileChooserParams);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (null != clientListener) {
                    clientListener.onTitleReceived(view, title);
                }
            }

            // openFileChooser for Android 4.1, 4.2, 4.3
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                FileChooserEvent fileChooserEvent = new FileChooserEvent(jsController, 0);
                fileChooserEvent.openFileChooser(uploadMsg, acceptType, null);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            //视频播放
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Hides the WebView and shows the player view in videoContainer. It then forces
                // landscape, hides the host header and sets fullscreen; onHideCustomView reverses
                // each step.
                super.onShowCustomView(view, callback);
                webView.setVisibility(View.GONE);
                videoContainer.addView(view);
                videoContainer.setVisibility(View.VISIBLE);
                if (context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                if (context instanceof WebHost) {
                    ((WebHost) context).setHeaderVisible(false);
                }
                setFullscreenFlag();
            }
        });
    }

    private void setupLifeCycle() {
        lifeCycle = new LifeCycleListener() {
            @Override
            public void onHostResume() {
                // Casting a null jsController gives null, which the check below handles. A
                // non-null controller must implement LifeCycleListener, or this cast throws.
                LifeCycleListener lifeCycle = (LifeCycleListener) jsController;
                if (null != lifeCycle) {
                    lifeCycle.onResume();
                }
            }

            @Override
            public void onPause() {
                if (null != jsController) {
                    jsController.onPause();
                }
            }
        };
    }

    /**
     * A context that is not an Activity has no window to change, so nothing happens.
     */
    private void setFullscreenFlag() {
        if (!(context instanceof Activity)) return;
        ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    //region public
    public AbstractWebView(Context context) {
        this(context, null);
    }

    public AbstractWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor nothing is built, so context stays null and no WebView exists.
     */
    public AbstractWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        // Kept because the chrome callbacks and fullscreen helpers test it for Activity and
        // WebHost.
        this.context = context;

        init();
    }

    //兼容子类
    public void init() {
        //----------------view----------------
        //获取进度条
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so container is this layout.
        container = (ViewGroup) inflater.inflate(R.layout.ixlelor_custom_webview_layout, this);

        progressBar = (WebviewProgress) container.findViewById(R.id.mPbWebViewProgress);
        videoContainer = (FrameLayout) findViewById(R.id.videoContainer);

        //-----------------callback---------------
        //生命周期
        setupLifeCycle();
        // setupLifeCycle must run first; otherwise the subclass would receive a null listener.
        setOnActivityLifeCycle(lifeCycle);
        //初始化webview
        initWebView();

    }

    public void finishLoading() {
        if (null != loadingHelper) {
            loadingHelper.onLoadFinished();
        }
    }

    @SuppressLint("all")
    public void updateJsBridge(String url) {
        if (url.startsWith("javascript:")) {
            return;
        }
        if (UrlUtil.isWhiteListUrl(url)) {
            currentUrl = url;
            webView.addJavascriptInterface(jsBridge, "FQL_JSBridge");
        } else {
            webView.removeJavascriptInterface("FQL_JSBridge");
        }
    }

    private void removeUnsafeJavascript(WebView webView) {
        try {
            // These built-in interface names are removed only on API 11 to 16. Any Throwable is
            // caught and logged, so WebView setup continues.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Throwable e) {
            Logger.error("SampleSdk-WebView", "removeUnsafeJavascript", e);
        }
    }

    /**
     * Only a host that implements WebHost is told about the error.
     */
    private void notifyError(int error, String error_str) {
        Context mContext = getContext();
        if (mContext instanceof WebHost) {
            ((WebHost) mContext).onLoadError(error, error_str);
        }
    }

    //region webview
    @SuppressLint("NewApi")
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (null == webView) {
            return;
        }

        // Script URLs skip the bridge update, currentUrl, cookie sync and page report. The prefix
        // checked here has no colon, unlike the one in updateJsBridge.
        boolean isByJs = url.startsWith("javascript");

        if (NetworkUtil.isConnected(getContext())) {
            if (!isByJs) {
                updateJsBridge(url);

                currentUrl = url;
                syncCookies();
                if (!TextUtils.isEmpty(url) && !url.contains("http://") && !url.contains("https://")) {
                    EnvConfig.reportMessage(true, 90040002, "webview url don't have http head! url=" + url, 4);
                }
            }
            //带上referer；
            Map<String, String> referM = getReferMap();
            webView.loadUrl(url, referM);
            EnvConfig.logEvent(CALL_H5_TYPE, url);
        } else {
            notifyLoadError("网络连到火星上去了", NETWORK_ERROR_CODE);
        }

        if (!isByJs) {
            UrlBuilder.reportPage(url);
        }
    }

    public void goBack() {
        // getOriginalUrl may still return the previous entry right after goBack, since navigation
        // is asynchronous, so the target entry is read from the history first.
        WebBackForwardList history = webView.copyBackForwardList();
        // With history [A, B] at index 1, back is 0 and target is A. At index 0, back is -1,
        // target is null and the URL falls back to getOriginalUrl.
        int back = history.getCurrentIndex() - 1;
        WebHistoryItem target = back >= 0 && back < history.getSize() ? history.getItemAtIndex(back) : null;
        webView.goBack();
        String currentUrl = null != target ? target.getOriginalUrl() : webView.getOriginalUrl();
        updateJsBridge(currentUrl);

    }

    public void clearHistory() {
        webView.clearHistory();
    }

    /**
     * Returns false once destroy has nulled the WebView, so hosts can call it at any time.
     */
    public final boolean canGoBack() {
        if (null == webView) {
            return false;
        }
        return webView.canGoBack();
    }

    public void evaluateScript(final String script, final ValueCallback<String> callback) {
        // evaluateJavascript exists only from API 19. Older versions run the script as a
        // javascript: URL, and the callback is never invoked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (null != webView) {
                webView.loadUrl("javascript:" + script);
            }
        } else {
            if (null != webView) {
                webView.evaluateJavascript(script, callback);
            }
        }

    }

    public void syncCookies() {
        CookieSync.sync(context, webView);
    }

    /**
     * After destroy the WebView is null, so the progress bar and video container are re-added if
     * detached and a new WebView is built. Online, PROGRESS_BAR mode hides the helper's loading
     * view and lets the helper reload, or reloads the WebView directly when there is no helper.
     * ANIM mode only shows the helper's loading. Offline, both the host and the helper are told.
     */
    public void reload() {
        if (webView == null) {
            if (progressBar.getParent() == null) {
                addView(progressBar);
            }
            if (videoContainer.getParent() == null) {
                addView(videoContainer);
            }
            initWebView();
        }
        if (NetworkUtil.isConnected(getContext())) {
            if (loadingType == LoadingType.PROGRESS_BAR) {
                if (null != loadingHelper) {
                    loadingHelper.setLoadingVisibility(View.GONE);

                    loadingHelper.reload();
                } else {
                    webView.reload();
                }
            } else {
                if (null != loadingHelper) {
                    loadingHelper.showLoading();
                }
            }
        } else {
            notifyError(1, "网络加载失败");
            notifyLoadError("网络连到火星上去了", NETWORK_ERROR_CODE);
        }
    }

    public void notifyLoadError(String error_str, int error_code) {
        if (null != loadingHelper) {
            loadingHelper.showError(error_str, error_code);
        }
    }
    //endregion

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Looks up the action stored by RequestAction.register under this code and passes it the
        // result. Returning true tells the host the result was consumed.
        SparseArray<RequestAction> actionArray = jsController.getRequestActions();
        RequestAction action;
        if (null != actionArray && null != (action = actionArray.get(requestCode))) {
            action.onActivityResult(requestCode, resultCode, data);
            // FileChooserEvent entries stay registered; every other action is removed after one
            // use.
            if (!(action instanceof FileChooserEvent)) {
                actionArray.remove(requestCode);//一旦使用，必须清除
            }
            return true;
        }
        return false;
    }

    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Same routing and removal rule as dispatchActivityResult, applied to permission results.
        SparseArray<RequestAction> actionArray = jsController.getRequestActions();
        RequestAction action;
        if (null != actionArray && null != (action = actionArray.get(requestCode))) {
            action.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (!(action instanceof FileChooserEvent)) {
                actionArray.remove(requestCode);
            }
            return true;
        }
        return false;
    }

    /**
     * Read only by reload, to choose between reloading behind a progress bar and showing an
     * animated loading view.
     */
    public enum LoadingType {
        PROGRESS_BAR,
        ANIM,
    }

    /**
     * Empty hook that receives DownloadListener's url, user agent, content disposition, MIME type
     * and content length, in that order.
     */
    public void onDownloadStarted(String s, String s1, String s2, String s3, long l) {

    }

    /**
     * setOnActivityLifeCycle runs during init; getJSMethodWhiteList, onSettingsApplied and
     * initLayout run in that order inside initWebView; getReferMap runs on each online load. The
     * first four run from this constructor, before the subclass's own field initializers.
     */
    public abstract void setOnActivityLifeCycle(LifeCycleListener lifeCycle);

    public abstract void onSettingsApplied();

    public abstract void getJSMethodWhiteList();

    public abstract Map<String, String> getReferMap();

    //项目自定义布局，在webview创建完之后
    public abstract void initLayout();

    //endregion

    //region webview 基本方法
    public JsContext getJsController() {
        return jsController;
    }

    /**
     * Requires a live WebView; after destroy, webView is null.
     */
    public String getOriginalUrl() {
        return webView.getOriginalUrl();
    }

    public WebSettings getWebSetting() {
        if (webView != null) {
            return webView.getSettings();
        }
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    //生命周期销毁方法
    public void destroy() {

        if (null != jsController) {
            jsController.release();
        }
        if (null != jsBridge) {
            jsBridge = null;
        }
        container = null;
        loadingHelper = null;

        if (null != webView) {
            try {
                removeView(webView);

                setWebChromeClient(null);

                try {
                    webView.setWebViewClient(null);
                } catch (Exception e) {
                    EnvConfig.reportException(90040000, e, 4);
                }
                webView.setTag(null);
                webView.clearHistory();
                webView.removeAllViews();
                webView.clearView();

                webView.destroy();
                webView = null;
                // Also detaches the progress bar and video container, which is why reload checks
                // their parents and re-adds them.
                this.removeAllViews();

            } catch (Exception e) {
                EnvConfig.reportException(90040000, e, 4);
            }
        }

    }
    //endregion

    //region webview 默认可配置性(重写)

    /**
     * 1.加载显示的方式
     *
     * @param loadingType
     */
    //定制化：动画 或 进度条
    public void setLoadingType(LoadingType loadingType) {
        this.loadingType = loadingType;
    }

    /**
     * 2.和外部交互的监听器
     *
     * @param clientListener
     */
    public void setClientListener(ClientListener clientListener) {
        this.clientListener = clientListener;
    }

    //暴露给子类对应的方法
    public interface ClientListener {
        boolean shouldOverrideUrl(WebView webView, String url);

        void onPageFinished(WebView webView, String url);

        void onProgressChanged(WebView webView, int progress);

        void onTitleReceived(WebView webView, String title);
    }

    /**
     * 2.1我们内部进度跟踪的监听器
     *
     * @param loadListener
     */
    public void setListener(LoadListener loadListener) {
        // Has no effect until a helper is set, so call setLoadingHelper first.
        if (null != loadingHelper) {
            loadingHelper.setLoadListener(loadListener);
        }
    }

    /**
     * 3.设置进度条；或者动画；或者其他定制布局；
     *
     * @param loadingHelper 可以是View的实现类
     */
    public void setLoadingHelper(LoadingHelper loadingHelper) {
        // This class sends the helper load-finished, error, reload and loading-visibility calls.
        this.loadingHelper = loadingHelper;
        if (loadingHelper instanceof View) {
            ViewGroup.LayoutParams lP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 设置进度条进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Makes the bar visible again each time, because WebviewProgress hides itself after
        // reaching 100.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        progressBar.setWebProgress(progress);
    }
    //endregion

    /**
     * 设置WebChromeClient，为空时忽略
     *
     * @param webChromeClient
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        // A null client is ignored, and the stored client is left unchanged.
        if (null == webChromeClient) return;

        this.webChromeClient = webChromeClient;
        webView.setWebChromeClient(this.webChromeClient);
    }

    public void clearFullscreenFlag() {
        if (!(context instanceof Activity)) return;
        // Clears FULLSCREEN through the window attributes, then also clears LAYOUT_NO_LIMITS on
        // the window.
        WindowManager.LayoutParams attrs = ((Activity) context).getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) context).getWindow().setAttributes(attrs);
        ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    //endregion

}

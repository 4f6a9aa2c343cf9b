/*
 * Shows a payment web page inside a PaymentActivity and passes the page's outcome back to that
 * activity. The init block inflates a layout found by resource name and binds its views. It then
 * applies settings, title visibility and a WebView client, and only then loads a test-mode page
 * built from the charge JSON. Page JavaScript reports results through JsBridge, and
 * HtmlSourceBridge scans page HTML and sets paymentSuccess and activity.g, which handleBack later
 * reads. File-upload callbacks are only stored and handed back.
 */
package pingpp.payment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.pingplusplus.android.PaymentActivity
import com.pingplusplus.android.WebViewEx
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity argument is cast to PaymentActivity in init, so passing any other Activity throws a
 * ClassCastException during construction.
 */
internal open class PaymentPage(activity: Activity, chargeJson: JSONObject) {
    /**
     * 支付成功标识
     */
    private var paymentSuccess = false
    /**
     * 上传回调（单个 Uri）
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * 上传回调（Uri 数组）
     */
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    // WebView是否使用缓存
    private var useWebCache = false
    // 是否隐藏 title
    private val hideTitle: Boolean
    // 是否可以通过 back 操作返回，默认可以
    private var backEnabled = false

    /**
     * Starts as a standalone WebViewEx and is replaced by the layout's own WebViewEx once the
     * layout inflates, so settings and the client always land on the view that is displayed.
     */
    private var webView: WebViewEx?
    private lateinit var progressBar: ProgressBar
    /**
     * Like progressBar and titleBar, this is assigned only when rootView inflates. Methods that
     * touch these views throw UninitializedPropertyAccessException if inflation failed.
     */
    private lateinit var backButton: ImageView
    private lateinit var titleBar: FrameLayout
    private var activity: PaymentActivity

    private val statusPending = 1
    private val statusDone = 2
    private var rootView: View? = null
    private var channel: String? = null

    /**
     * 支付等待状态
     */
    val status_pending: Int
        get() = statusPending

    /**
     * 支付完成状态
     */
    val status_done: Int
        get() = statusDone

    /**
     * The order matters: settings and the client are applied before loadMockPage, so the first
     * page already runs with JavaScript and the bridges enabled.
     */
    init {
        this.webView = WebViewEx(activity)
        this.activity = activity as PaymentActivity

        // The config values are read once here, so later changes to SdkConfig do not affect an
        // existing page.
        useWebCache = SdkConfig.instance.useWebCache
        hideTitle = SdkConfig.instance.hideTitle
        backEnabled = true

        // getIdentifier returns 0 when the layout is missing. Inflating id 0 throws, the catch
        // passes "fail" to f, and rootView stays null, so every step below is skipped.
        val layoutId = activity.resources.getIdentifier(
            "activity_pingpp_payment", "layout", activity
            .packageName
        )
        try {
            rootView = LayoutInflater.from(activity).inflate(layoutId, null)
        } catch (e: Exception) {
            Log.e("PING++", "请导入 activity_pingpp_payment.xml 文件")
            this@PaymentPage.activity.f("fail")
        }

        if (rootView != null) {
            val webViewId = activity.resources.getIdentifier("pingpp_webView", "id", activity.packageName)
            // The layout must contain views with these ids and these exact types, otherwise the
            // casts throw.
            webView = rootView!!.findViewById<View>(webViewId) as WebViewEx
            val progressBarId = activity.resources.getIdentifier("pingpp_progressbar", "id", activity.packageName)
            progressBar = rootView!!.findViewById<View>(progressBarId) as ProgressBar
            val titleBarId = activity.resources.getIdentifier("pingpp_title", "id", activity.packageName)
            titleBar = rootView!!.findViewById<View>(titleBarId) as FrameLayout
            val backButtonId = activity.resources.getIdentifier("pingpp_back", "id", activity.packageName)
            backButton = rootView!!.findViewById<View>(backButtonId) as ImageView

            backButton.setOnClickListener { handleBack() }

            configureWebSettings()
            applyTitleVisibility()
            initWebViewClient()

            try {
                loadMockPage(chargeJson)
            } catch (e: JSONException) {
                this@PaymentPage.activity.g("fail", "invalid_credential")
                e.printStackTrace()
            }

        }
    }

    /**
     * 设置返回按钮是否隐藏
     */
    fun setBackButtonVisible(hide: Boolean): PaymentPage {
        // The parameter means hide: true makes the button GONE and false makes it VISIBLE. It
        // returns this so calls can be chained.
        backButton.visibility = if (hide) View.GONE else View.VISIBLE
        return this
    }

    /**
     * 设置上传回调（单个 Uri）
     */
    fun setUploadMessage(uploadMessage: ValueCallback<Uri>?) {
        this.uploadMessage = uploadMessage
    }

    /**
     * 使用系统浏览器打开网页
     */
    fun openUrlInBrowser(url: String?) {
        try {
            // Any exception, such as no app handling the VIEW intent, is printed and otherwise
            // ignored.
            val uri = Uri.parse(url)
            val it = Intent()
            it.action = "android.intent.action.VIEW"
            it.data = uri
            activity.startActivity(it)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 加载页面
     */
    fun showPage(url: String?, postData: ByteArray?) {
        // The whole layout becomes the activity's content on every call. A non-null postData sends
        // a POST request; null sends a GET.
        activity.setContentView(rootView)
        if (postData != null) {
            webView!!.postUrl(url, postData)
        } else {
            webView!!.loadUrl(url)
        }
    }

    /**
     * 加载模拟支付页面
     */
    @Throws(JSONException::class)
    open fun loadMockPage(chargeJson: JSONObject) {
        // optString returns an empty string for missing keys. For example, when order_id is absent
        // the URL has only ch_id and channel, and when it is present, or_id is appended as a third
        // parameter.
        val channel = chargeJson.optString("channel")
        val orderId = chargeJson.optString("order_id")
        val ch_id = chargeJson.optString("id")
        val url: String

        PaymentLogger.info("模拟支付页面: 支付渠道 $channel")
        url =
            if (TextUtils.isEmpty(orderId)) String.format("https://sissi.pingxx.com/mock.php?ch_id=%s&channel=%s",
                ch_id, channel) else String.format("https://sissi.pingxx.com/mock.php?ch_id=%s&channel=%s&or_id=%s",
                ch_id, channel, orderId)
        PaymentLogger.debug(url)

        showPage(url, null)
    }

    /**
     * 获取进度条
     */
    fun getProgressBar(): ProgressBar {
        return progressBar
    }

    /**
     * 获取当前上传回调（单个 Uri）
     */
    fun getUploadMessage(): ValueCallback<Uri>? {
        return uploadMessage
    }

    /**
     * 获取当前上传回调（Uri 数组）
     */
    fun getUploadMessageArray(): ValueCallback<Array<Uri>>? {
        return uploadMessageArray
    }

    /**
     * 设置上传回调
     */
    fun setUploadMessageArray(uploadMessageArray: ValueCallback<Array<Uri>>?) {
        this.uploadMessageArray = uploadMessageArray
    }

    /**
     * 设置 WebView 的 client 对象
     */
    open fun initWebViewClient() {
        webView!!.setWebViewClient(PaymentWebClient())
    }

    /**
     * While backEnabled is true, a page with history goes back one entry. Otherwise, or once
     * paymentSuccess is set, the current activity.g value is passed to f. For example, after
     * showSource has seen a success text, f receives "success".
     */
    open fun handleBack() {
        if (!backEnabled) {
            return
        }

        if (webView?.canGoBack() == true && !paymentSuccess) {
            webView!!.goBack()
        } else {
            activity.f(activity.g)
        }
    }

    /**
     * 隐藏控制头部标题栏
     */
    fun applyTitleVisibility() {
        // This only hides the title bar and never shows it again, so a visible title depends on
        // the layout's default.
        if (hideTitle) {
            titleBar.visibility = View.GONE
        }
    }

    /**
     * 设置 WebView 相关属性
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebSettings() {
        val webSettings = webView!!.settings
        // JavaScript, window opening and DOM storage are enabled because the loaded page and the
        // bridges below rely on script.
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.domStorageEnabled = true

        // The SDK name and version are appended to the default user agent, separated by "; ", so
        // the server can recognise requests from this SDK.
        val userAgent = String.format(
            "%s; %s/%s", webSettings.userAgentString,
            "PingppAndroidSDK", "2.3.5"
        )
        webSettings.userAgentString = userAgent
        // Two separate JsBridge instances are handed to g under two names, and HtmlSourceBridge
        // under local_obj.
        webView!!.g(JsBridge(activity), "PingppAndroidSDK")
        webView!!.g(JsBridge(activity), "PingppSDK")
        webView!!.g(HtmlSourceBridge(), "local_obj")

        // 移除 accessibility、searchBoxJavaBridge_、accessibilityTraversal 接口
        webView!!.removeJavascriptInterface("accessibility")
        // Removing these names means they are not exposed to page script alongside the bridges.
        webView!!.removeJavascriptInterface("searchBoxJavaBridge_")
        webView!!.removeJavascriptInterface("accessibilityTraversal")
    }

    /**
     * 第三方 js 设置 Pingpp 支付结果回调
     */
    internal inner class JsBridge(mContext: Context) {

        /**
         * 页面回调支付结果
         *
         * @param result 支付结果
         */
        @JavascriptInterface
        fun paymentResult(result: String?) {
            // Only the exact, case-sensitive string "success" counts as success. Null or any other
            // value passes "fail" and "unknown_error" to g.
            if (result == null) {
                activity.g("fail", "unknown_error")
                return
            }

            when (result) {
                "success" -> activity.f("success")
                else -> activity.g("fail", "unknown_error")
            }
        }

        /**
         * 页面设置支付结果
         *
         * @param result success 成功，其他为失败
         */
        @JavascriptInterface
        fun setResult(result: String?) {
            // The mapping is the same as in paymentResult, exposed under a second method name.
            if (result == null) {
                activity.g("fail", "unknown_error")
                return
            }
            when (result) {
                "success" -> activity.f("success")
                else -> activity.g("fail", "unknown_error")
            }
        }

        /**
         * 测试模式
         * @param result success、 fail、 cancel、 error
         */
        @JavascriptInterface
        fun testmodeResult(result: String?) {
            if (result == null) {
                activity.g("fail", "unknown_error")
                return
            }
            // For example, "cancel" passes "cancel" and "user_cancelled" to g, while an unlisted
            // value such as "SUCCESS" falls through to unknown_error.
            when (result) {
                "success" -> activity.f("success")
                "fail" -> activity.g("fail", "channel_returns_fail")
                "cancel" -> activity.g("cancel", "user_cancelled")
                "error" -> activity.g("fail", "testmode_notify_failed")
                else -> activity.g("fail", "unknown_error")
            }
        }
    }

    /**
     * 用于获得 WebView 返回的支付结果
     */
    internal inner class HtmlSourceBridge {
        /**
         * 检查页面 HTML 代码
         *
         * @param html HTML 代码
         */
        @JavascriptInterface
        fun showSource(html: String) {
            // The HTML is checked by plain substring match. A match does not end the page; it only
            // sets paymentSuccess and activity.g, which take effect on the next back action.
            if (html.contains("支付成功")) {
                paymentSuccess = true
                activity.g = "success"
            }

            if (html.contains("您已购买成功") || html.contains("本次消费已计入您的账单")) {
                paymentSuccess = true
                activity.g = "success"
            }
        }
    }

    internal inner class PaymentWebClient : WebViewEx.c() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Every finished page load hides the progress bar, and nothing shown here makes it
            // visible again.
            getProgressBar().visibility = View.GONE
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            // Any reported load error passes "fail" to f, even when the failing request was not
            // the main page.
            activity.f("fail")
        }

    }

    companion object {

    }
}

/*
 * A WebView that configures itself when constructed. It sets a client that keeps every link inside
 * this view. Its settings enable JavaScript, automatic window opening, DOM storage, zoom, wide
 * viewport fitting and mixed HTTP content on HTTPS pages. When the host is done, destroyWebView
 * stops loading and destroys the view.
 */
package com.qualeza.fast.module_res.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class X5WebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    WebView(context, attrs) {

    init {
        this.initWebView()
    }

    /**
     * 初始化webView
     */
    private fun initWebView() {
        // The client is installed before the settings are applied. Both methods are public, so the
        // host can call them again later to reapply them.
        this.setupWebViewClient()
        this.setWebViewSettings()
    }

    /**
     * 销毁 webView
     */
    fun destroyWebView() {
        this.stopLoading()
        this.destroy()
        this.freeMemory()
    }

    /**
     * 设置 webViewClient
     */
    fun setupWebViewClient() {
        this.webViewClient = object : WebViewClient() {
            // Every navigation is loaded in this same view and true is returned, so links never
            // hand off to another app.
            override fun shouldOverrideUrlLoading(webView: WebView, s: String): Boolean {
                webView.loadUrl(s)
                return true
            }

            override fun onPageFinished(webView: WebView, s: String) {}
        }
    }

    /**
     * 设置 webView 相关参数
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setWebViewSettings() {
        this.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            textSize = WebSettings.TextSize.NORMAL
            setSupportZoom(true)
            //是否使用wide viewport
            useWideViewPort = true
            loadsImagesAutomatically = true
            //加载的页面自适应手机屏幕
            loadWithOverviewMode = true
            //dom缓存打开
            domStorageEnabled = true

            //提高网页渲染的优先级
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            //使用兼容模式，可以使得Https里面的Http图片、媒体等资源能够访问
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Appends " get" to the current user agent. Calling setWebViewSettings again appends
            // it a second time.
            userAgentString = "${this@X5WebView.settings.userAgentString} get"
            defaultTextEncodingName = "utf-8"
        }
    }
}

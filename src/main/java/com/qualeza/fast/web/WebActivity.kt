/*
 * Hosts a WebView that loads the autowired url and shows load progress and the page title. It also
 * intercepts selected links to navigate natively, share, start payment or report order results.
 * The WebViewClient sends every overridable load through handleUrl, where the first matching
 * branch wins. File inputs are answered by launching the camera, and filePathCallback and
 * cameraImageUri hold the pending request between onShowFileChooser and onActivityResult. Back
 * steps through web history before closing, and the WebView's pause, resume and destroy follow the
 * activity lifecycle.
 */
package com.qualeza.fast.web

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.binding2.WebActivityBinding
import app.base.BaseActivity2
import app.base.Task
import app.pay.FqlPay
import app.share.ShareHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.qualeza.fast.module_res.entity.event.ResultEvent
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * The type 页面Activity
 */
@Route(path = "/app/web")
class WebActivity : BaseActivity2<WebActivityBinding, Task<*>>() {

  @Autowired(name = "url")
  @JvmField var url: String = ""

  @Autowired(name = "title")
  @JvmField var title: String = ""

  override fun initData() {
    initWebView()
  }

  /**
   * Returns true when the link is handled here, so the WebView does not load it; false lets the
   * WebView load it as usual.
   */
  private fun handleUrl(url: String): Boolean {
    return when {
      url.contains("products") || url.contains("mall_products") -> {
        // Everything after the last slash becomes the sku id, e.g. ".../products/123" gives "123".
        val index = url.lastIndexOf("/") + 1
        val skuId = url.substring(index)
        ARouter.getInstance().build("/shop/get/detail")
            .withString("sku_id", skuId).greenChannel().navigation()
        true
      }
      url.startsWith("http://www.store.example") && url.contains("category_id") -> {
        // For "...?category_id=7&category_name=Shoes" the id is "7" (after the first '=' up to the
        // first '&') and the name is "Shoes" (after the last '='); without '&' the id runs to the
        // end and the name is empty.
        val firstIndex = url.indexOf("=") + 1
        val lastIndex = url.indexOf("&").let { if (it < 0) url.length else it }
        val categoryId = url.substring(firstIndex, lastIndex)
        val index = url.lastIndexOf("=") + 1
        val categoryName = if (lastIndex < url.length) url.substring(index) else ""
        ARouter.getInstance().build("/shop/category/detail")
            .withString("category_id", categoryId)
            .withString("category_name", categoryName).greenChannel().navigation()
        true
      }
      url.contains("couponShare") -> {
        try {
          // The whole URL is decoded before parsing. user_id and id are appended to share_url only
          // when it lacks them, and their values are taken from the page URL.
          val uri = Uri.parse(URLDecoder.decode(url, "UTF-8"))
          val shareTitle = uri.getQueryParameter("share_title") ?: ""
          val shareDesc = uri.getQueryParameter("share_desc") ?: ""
          val shareImage = uri.getQueryParameter("share_image") ?: ""
          var shareUrl = uri.getQueryParameter("share_url") ?: ""
          val shareUri = Uri.parse(shareUrl)
          val userId = shareUri.getQueryParameter("user_id")
          if (userId.isNullOrEmpty()){
            shareUrl += "user_id="+uri.getQueryParameter("user_id")
          }
          val id = shareUri.getQueryParameter("id")
          if (id.isNullOrEmpty()){
            shareUrl += "&id="+uri.getQueryParameter("id")
          }
          ShareHelper.shareImageToPlatform("", shareTitle, shareDesc, shareUrl, shareImage)
        } catch (e: UnsupportedEncodingException) {
          e.printStackTrace()
        }
        true
      }
      url.contains("ixlelor_money")->{
        FqlPay.brrow(this)
        true
      }
      url.contains("shoe_orders_wh_pay") ->{
        // A non-empty order id is posted as the integer code of a ResultEvent, and the page closes
        // in either case.
        val uri = Uri.parse(URLDecoder.decode(url, "UTF-8"))
        val orderId = uri.getQueryParameter("shoe_orders_wh_pay")
        if (!orderId.isNullOrEmpty()) {
          RxBus.getDefault().post(ResultEvent().apply {
            code = orderId.toInt()
          })
        }
        finish()
        true
      }
      url.contains("mall_orders_wh_pay") ->{
        // Works like the shoe order branch but reads the mall_orders_wh_pay parameter.
        val uri = Uri.parse(URLDecoder.decode(url, "UTF-8"))
        val orderId = uri.getQueryParameter("mall_orders_wh_pay")
        if (!orderId.isNullOrEmpty()) {
          RxBus.getDefault().post(ResultEvent().apply {
            code = orderId.toInt()
          })
        }
        finish()
        true
      }
      else -> {
        false
      }
    }
  }

  private fun initWebView() {
    window.setFormat(PixelFormat.TRANSLUCENT)
    with(mViewBinding.mWebView) {
      webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(webView: WebView, newProgress: Int) {
          super.onProgressChanged(webView, newProgress)
          mViewBinding.mProgressBar.progress = newProgress
          // The progress bar is hidden once loading reaches 100.
          if (newProgress == 100) {
            mViewBinding.mProgressBar.visibility = View.GONE
          }
        }

        override fun onReceivedTitle(webView: WebView, title: String) {
          // Falls back to the autowired title when the page reports an empty one.
          setTitleText(if (title.isEmpty()) this@WebActivity.title else title)
        }

        override fun onShowFileChooser(webView: WebView,
                                       callback: ValueCallback<Array<Uri>>,
                                       params: FileChooserParams): Boolean {
          this@WebActivity.filePathCallback = callback
          // An empty MediaStore image row is created first as the capture target, and its Uri goes
          // back to the page on success.
          cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
          val action = if (params.acceptTypes[0] == "image/*") {
            MediaStore.ACTION_IMAGE_CAPTURE
          } else {
            MediaStore.ACTION_VIDEO_CAPTURE
          }
          val intent = Intent(action).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
          }
          this@WebActivity.startActivityForResult(intent, REQUEST_CAMERA_CODE)
          return true
        }
      }
      webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(webView: WebView, url: String) = handleUrl(url)
      }
    }
    mViewBinding.mWebView.loadUrl(url)
  }

  private var filePathCallback: ValueCallback<Array<Uri>>? = null
  private var cameraImageUri: Uri? = null

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // A successful capture returns the pre-made Uri and any other result returns null; clearing
    // the callback lets the next chooser request start fresh.
    filePathCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK) arrayOf(cameraImageUri!!) else null)
    filePathCallback = null
  }

  override fun onBackPressed() {
    if (mViewBinding.mWebView.canGoBack()) {
      mViewBinding.mWebView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  public override fun onDestroy() {
    mViewBinding.mWebView.destroyWebView()
    super.onDestroy()
  }

  override fun onPause() {
    super.onPause()
    mViewBinding.mWebView.onPause()
  }

  override fun onResume() {
    super.onResume()
    mViewBinding.mWebView.onResume()
  }

  companion object {
    const val REQUEST_CAMERA_CODE = 0x01
  }
}

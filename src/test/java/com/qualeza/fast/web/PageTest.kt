/*
 * Tests how the web page activity handles loaded and intercepted URLs, and tests the image preview
 * screen. Each test routes through ARouter, waits for the started intent, builds that activity
 * from it, and advances the main looper by a second so that work posted during setup runs. URL
 * handling is driven by calling the WebViewClient's shouldOverrideUrlLoading with crafted links.
 * The results are read from started intents, RxBus events, the backend's tables or the recorded
 * shares.
 */
package com.qualeza.fast.web

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.moments.WechatMoments
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.ixlelor.web.view.WebViewSDKActivity
import com.qualeza.fast.R
import com.qualeza.fast.component_shop.category.detail.CategoryDetailActivity
import com.qualeza.fast.module_res.entity.event.ResultEvent
import com.qualeza.fast.preview.PreviewImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRule
import testsupport.nextStarted
import java.time.Duration

/** The web page (/app/web) and the image preview (/app/preview). */
@RunWith(RobolectricTestRunner::class)
class PageTest {
    @get:Rule
    val app = AppRule()

    /**
     * The reified A lets one helper build any activity type from the routed intent. Navigation may
     * post its start, hence the wait on peek, which leaves the intent queued for
     * nextStartedActivity.
     */
    private inline fun <reified A : Activity> open(postcard: Postcard): A {
        postcard.navigation()
        val application = shadowOf(RuntimeEnvironment.getApplication())
        AppRule.await { application.peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(A::class.java, application.nextStartedActivity).setup().get()
        // One second of looper time lets delayed work posted during setup run before the test
        // reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun pageLoadsItsUrlAndPayReturnHandsTheOrderBack() {
        val url = app.server.baseUrl() + "h5/activity?id=1"
        val activity = open<WebActivity>(ARouter.getInstance().build("/app/web").withString("url", url).withString("title", "活动"))
        val web = activity.mViewBinding.mWebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // An empty received title is expected to leave the routed title in the title bar.
        web.webChromeClient!!.onReceivedTitle(web, "")
        assertEquals("活动", activity.findViewById<TextView>(R.id.titleId).text.toString())
        // Set by the RxBus callback when the page posts a ResultEvent; it stays 0 if no event
        // arrives.
        var order = 0
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ResultEvent>() {
            override fun onEvent(t: ResultEvent) {
                order = t.code
            }
        })
        // The pay-return parameter is intercepted, so the call returns true, the number after the
        // parameter is posted as the event code, and the page finishes. The event must be
        // delivered before unregister runs for order to become 12.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, url + "&mall_orders_wh_pay=12"))
        RxBus.getDefault().unregister(this)
        assertEquals(12, order)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storeLinkOpensItsCategoryWithOrWithoutAName() {
        val url = app.server.baseUrl() + "h5/activity?id=1"
        val web = open<WebActivity>(ARouter.getInstance().build("/app/web").withString("url", url)).mViewBinding.mWebView
        // Each pair is a link and the category name expected in the intent; without a name in the
        // link, the extra is expected to be empty, not missing.
        for ((link, name) in listOf("?category_id=2&category_name=鞋" to "鞋", "?category_id=2" to "")) {
            // A true result means the WebView does not load the link itself.
            assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "http://www.store.example/list$link"))
            val intent = nextStarted()
            assertEquals(CategoryDetailActivity::class.java.name, intent.component!!.className)
            assertEquals(listOf("2", name), listOf("category_id", "category_name").map { intent.getStringExtra(it) })
        }
    }

    @Test
    fun moneyLinkOpensTheCreditSdksLoanPage() {
        // The money link needs the pay SDK set up against the test server. Setting it up also
        // resets the server data, so login must come after it.
        AppRule.startPaySdk()
        app.login("13900000021")
        val url = app.server.baseUrl() + "h5/activity?id=1"
        val web = open<WebActivity>(ARouter.getInstance().build("/app/web").withString("url", url)).mViewBinding.mWebView
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "$url&ixlelor_money=1"))
        val intent = nextStarted()
        assertEquals(WebViewSDKActivity::class.java.name, intent.component!!.className)
        // The app's check request is the only row with an attach object; single fails if there is
        // none or more than one.
        val check = app.server.table("paysdk_checks").single { it.has("attach") }
        assertEquals("1", check.getAsJsonObject("attach").get("is_leji").asString)
        assertTrue(check.get("redirect_uri").asString.endsWith("agent=3"))
        // The SDK page's url ends with that check row's id, which ties the opened page to the
        // request.
        assertTrue(intent.getStringExtra("url")!!.endsWith("check=" + check.get("id").asString))
    }

    @Test
    fun couponShareOffersThePlatformsAndSharesThroughThePickedOne() {
        val page = app.server.baseUrl() + "h5/coupon?id=9"
        val activity = open<WebActivity>(ARouter.getInstance().build("/app/web").withString("url", page).withString("title", "领券"))
        val web = activity.mViewBinding.mWebView
        // The count is taken before the click, so exactly one new share can be asserted.
        val shared = Platform.SHARED.size
        // share_url is percent-encoded and ends with a question mark. The decoded value followed
        // by the user_id and id parameters gives the shared URL asserted below, while the share_
        // parameters are left out of it.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, "https://m.example/couponShare?share_title=领券&share_desc=满100减10"
                + "&share_image=https://m.example/c.png&share_url=https%3A%2F%2Fm.example%2Fcoupon%3F&user_id=1&id=9"))
        val list = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        // The AlertDialog's list lays out its rows only as the looper runs, so the count is
        // awaited.
        AppRule.await { list.childCount == 4 }
        assertEquals(listOf("微信", "朋友圈", "微博", "QQ"), (0 until 4).map { (list.getChildAt(it) as TextView).text.toString() })
        // Position 1 picks the second entry, whose platform the following assertions check.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals(shared + 1, Platform.SHARED.size)
        val share = Platform.SHARED.last()
        assertEquals(WechatMoments.NAME, share.platform)
        assertEquals("领券", share.title)
        assertEquals("https://m.example/coupon?user_id=1&id=9", share.url)
    }

    @Test
    fun previewShowsPositionAndClosesOnTap() {
        // Full URLs on the test server, so the images can load.
        val urls = arrayListOf("a.png", "b.png", "c.png").map { app.server.baseUrl() + "img/" + it }
        val activity = open<PreviewImageActivity>(ARouter.getInstance().build("/app/preview")
            .withStringArrayList("list", ArrayList(urls)).withInt("index", 1))
        val recycler = activity.mViewBinding.recyclerView
        // index is zero-based, so 1 shows as 2 of 3.
        assertEquals("2/3", activity.mViewBinding.mTextIndicator.text.toString())
        assertEquals(3, recycler.adapter!!.itemCount)
        // findViewByPosition returns null until the page is laid out, which the looper time in
        // open() has allowed.
        recycler.layoutManager!!.findViewByPosition(1)!!.findViewById<android.view.View>(R.id.item_preview_image).performClick()
        assertTrue(activity.isFinishing)
        // Tapping the image closes the preview with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

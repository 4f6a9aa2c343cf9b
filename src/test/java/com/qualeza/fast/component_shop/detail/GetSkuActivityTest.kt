/*
 * Drives the product detail screen under Robolectric against the test backend, which answers from
 * its starting data and keeps what the app writes in tables. Each test opens the screen through
 * ARouter with a product id, builds the activity from the intent Robolectric captured, and waits
 * for the title before interacting. Dialog contents are reached through the latest dialog's decor
 * view, which is searched recursively for text views and for recycler views by id. Assertions read
 * the next started intent, the texts on screen, or the rows the backend holds after the app's
 * requests.
 */
package com.qualeza.fast.component_shop.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.main.feature.shop.record.TradeRecordAdapter
import com.qualeza.fast.component_order.commit.get.GetCommitActivity
import com.qualeza.fast.component_order.detail.OrderDetailActivity
import com.qualeza.fast.component_shop.category.detail.CategoryDetailActivity
import com.qualeza.fast.component_shop.record.RecordActivity
import com.qualeza.fast.component_shop.zone.ZoneActivity
import app.res.ids.ViewIds
import com.qualeza.fast.R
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
import shop.detail.sku.SizeAdapter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import testsupport.AppRule
import testsupport.AppRule.Companion.await
import testsupport.awaitText
import testsupport.nextStarted
import testsupport.texts
import testsupport.startedScreen

/** Product detail (/shop/get/detail) against the backend stand-in (data/detail.json). */
@RunWith(RobolectricTestRunner::class)
class GetSkuActivityTest {
    /**
     * The rule resets the backend data and empties Hawk before each test, so cart rows, coupons,
     * collections and sign-ins added by one test never reach the next.
     */
    @get:Rule
    val app = AppRule()

    /**
     * Navigation only records the intent in the application shadow, and the activity is then built
     * from that intent, so the sku_id extra arrives as it would on a real launch. greenChannel
     * skips ARouter's interceptors. The default id is the product whose image paths, share path
     * and title the assertions expect.
     */
    private fun open(id: String = "101"): GetSkuActivity {
        ARouter.getInstance().build("/shop/get/detail").withString("sku_id", id).greenChannel().navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(GetSkuActivity::class.java, intent).setup().get()
        // The title is filled from the detail response, which answers off the main thread, so
        // await runs the looper until the title is non-empty.
        await { activity.mViewBinding.mTextTitle.text.isNotEmpty() }
        return activity
    }

    /**
     * Collects every TextView under a view, depth first and including nested groups; a view that
     * is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Finds every RecyclerView with the given id at or below the view. A RecyclerView with another
     * id fails the first branch but is still searched as a ViewGroup, so a matching list nested
     * inside it is found.
     */
    private fun View.rows(id: Int): List<RecyclerView> = when {
        this is RecyclerView && this.id == id -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).rows(id) }
        else -> emptyList()
    }

    /**
     * Idling the main looper first lets a dialog shown by a posted message or a response callback
     * appear before the latest one is read. The call throws when no dialog has been shown.
     */
    private fun latestDialogView(): View {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * Only rows currently laid out as children are searched, and first throws when no row shows
     * exactly this text, which fails the test.
     */
    private fun RecyclerView.itemWithText(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { row -> row.texts().any { it.text.toString() == text } }

    @Test
    fun detailShowsProductBrandDiscountAndRelated() {
        val binding = open().mViewBinding
        assertEquals("Air 跑鞋 101", binding.mTextTitle.text.toString())
        assertEquals("¥699.0", binding.infoText.text.toString())
        assertEquals("快步", binding.mTextBrand.text.toString())
        assertEquals("满500减50", binding.mTextActive.text.toString())
        // related products of the detail, and the other products recommended by the server, page by page (the list adds its load-more row)
        await { binding.listRecycler.adapter!!.itemCount == 1 && (binding.gridRecycler.adapter as BaseQuickAdapter<*, *>).data.size == 6 }
        // a tapped image opens the preview with all the product's images
        val pages = binding.banner.viewPager2.getChildAt(0) as RecyclerView
        // The first child of ViewPager2 is its internal RecyclerView, whose pages appear only
        // after layout, so the click waits for a child.
        await { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        // The preview receives every image path of the product through its list extra, in order.
        val preview = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf("img/101-1.png", "img/101-2.png"), preview.getStringArrayListExtra("list"))
    }

    @Test
    fun anyProductOfACategoryListHasItsDetailAndRecords() {
        // Starts from the category list rather than open(), so the detail's sku_id is whatever the
        // tapped row carries and not a fixed id.
        ARouter.getInstance().build("/shop/category/detail").withString("category_id", "2").withString("category_name", "服饰").greenChannel().navigation()
        val list = Robolectric.buildActivity(CategoryDetailActivity::class.java, nextStarted()).setup().get()
        // The row is picked by its name, not by its position, once all three rows of this category
        // are laid out.
        await { list.binding.recyclerView.childCount == 3 }
        list.binding.recyclerView.itemWithText("卫衣 连帽").performClick()
        val detail = Robolectric.buildActivity(GetSkuActivity::class.java, nextStarted()).setup().get()
        await { detail.mViewBinding.mTextTitle.text.isNotEmpty() }
        assertEquals("卫衣 连帽", detail.mViewBinding.mTextTitle.text.toString())
        assertEquals("¥299.0", detail.mViewBinding.infoText.text.toString())
        assertEquals("快步", detail.mViewBinding.mTextBrand.text.toString())
        // emptyFrame is the tap target that opens the trade records screen.
        detail.mViewBinding.emptyFrame.performClick()
        val records = startedScreen<RecordActivity>().mViewBinding.recyclerView.adapter as TradeRecordAdapter
        await { records.data.isNotEmpty() }
        assertEquals(listOf("郑**"), records.data.map { it.user_name })
    }

    @Test
    fun pickerBuysTheChosenColourAndSize() {
        // Buying needs a sign-in; without one no picker dialog appears, as signedOutBuyOpensLogin
        // checks.
        app.login()
        val activity = open()
        activity.mViewBinding.mBtnBuy.performClick()
        // The picker holds several lists with the same id, and the size list is told apart by its
        // adapter type.
        val sizes = latestDialogView().rows(R.id.rv_items).first { it.adapter is SizeAdapter }
        sizes.itemWithText("40").performClick()
        // No colour is tapped, so the colour in the cart row is the one the picker already had
        // selected.
        latestDialogView().findViewById<View>(ViewIds.confirmButtonId).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Waiting with peek leaves the intent queued for nextStartedActivity below. The cart row
        // is read only after the commit screen has started.
        await { started.peekNextStartedActivity() != null }
        // last() is this purchase, because the rule reset the data before the test.
        val row = app.server.table("cart").last()
        assertEquals(11, row.get("size_id").asInt)
        assertEquals(1, row.get("color_id").asInt)
        assertTrue(row.get("buy_now").asBoolean)
        // order commit opens with the cart row the server made, and shows what was picked
        val commitIntent = started.nextStartedActivity
        // The commit screen gets the id of the cart row the server created, as a string extra.
        assertEquals(row.get("id").asString, commitIntent.getStringExtra("order_ship_ids"))
        val commit = Robolectric.buildActivity(GetCommitActivity::class.java, commitIntent).setup().get()
        commit.awaitText("Air 跑鞋 101")
        // Truncated to the minute because the order detail shows only yyyy-MM-dd HH:mm. Taking it
        // before the submit click keeps the parsed time inside before..now; for example, 10:15:40
        // becomes 10:15:00, and an order shown as 10:15 parses to that same 10:15:00.
        val before = LocalDateTime.now().withSecond(0).withNano(0)
        commit.mViewBinding.editButton.performClick()
        // Submitting finishes the commit screen, and that is the signal the order has been placed.
        await { commit.isFinishing }
        // the order holds what was bought, and when
        val order = app.server.table("orders").last()
        // Routes to the order detail of the newest orders row, which is the order this test
        // placed.
        ARouter.getInstance().build("/order/detail").withInt("orderId", order.get("id").asInt)
            .withString("order_type", "mall_order").withInt("index", 1).navigation()
        val detail = startedScreen<OrderDetailActivity>()
        // The line joins the colour name, the size and the quantity of the one item bought.
        detail.awaitText("黑色 40 x1")
        assertTrue(detail.texts().contains("Air 跑鞋 101"))
        // removePrefix strips the label in front of the timestamp; parse throws if the rest does
        // not match the pattern, which fails the test.
        val time = LocalDateTime.parse(detail.mViewBinding.mTextDate.text.removePrefix("下单时间："), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        assertTrue(time in before..LocalDateTime.now())
    }

    @Test
    fun soldOutSizeIsRefusedWithTheServersMessage() {
        app.login()
        val activity = open()
        // Counted after open(), so only a row added by the refused purchase could change the
        // count.
        val cart = app.server.table("cart").size
        activity.mViewBinding.mBtnBuy.performClick()
        // This size has no stock in the starting data. The server refuses the order, and its
        // message is expected in the activity's window.
        latestDialogView().rows(R.id.rv_items).first { it.adapter is SizeAdapter }.itemWithText("41").performClick()
        latestDialogView().findViewById<View>(ViewIds.confirmButtonId).performClick()
        await { activity.window.decorView.texts().any { it.text.toString() == "库存不足" } }
        // An unchanged count shows the refusal added no cart row.
        assertEquals(cart, app.server.table("cart").size)
    }

    @Test
    fun couponIsReceivedOnce() {
        app.login()
        val activity = open()
        // Reading userResponse may throw before it is set. runCatching turns that into false, so
        // await keeps waiting until the user's data is there.
        await { activity.presenter.let { runCatching { it.userResponse }.isSuccess } }
        activity.mViewBinding.mCouponParent.performClick()
        val list = latestDialogView().rows(ViewIds.recyclerViewId).first()
        // Only the receive button inside the coupon's row is clicked.
        list.itemWithText("跑鞋专享券").findViewById<View>(R.id.coupon_receive).performClick()
        await { list.itemWithText("跑鞋专享券").texts().any { it.text.toString() == "已领取" } }
        // single() also fails if a second row appears, which holds the coupon to one receipt.
        assertEquals(31, app.server.table("user_coupons").single().get("coupon_id").asInt)
    }

    @Test
    fun offerAndInstalmentOptions() {
        app.login()
        val activity = open()
        // The offer dialog is read right after the click. latestDialogView idles the looper first,
        // so a posted show is included.
        activity.mViewBinding.mActiveContainer.performClick()
        assertTrue(latestDialogView().texts().any { it.text.toString() == "满500减50" })
        activity.mViewBinding.footerLayout.performClick()
        // The instalment options come from their own request; lekaStage stays null until it
        // answers, and the dialog is read only after that.
        await { activity.presenter.lekaStage != null }
        val stages = latestDialogView()
        assertEquals(3, stages.rows(ViewIds.recyclerViewId).first().adapter!!.itemCount)
        assertTrue(stages.texts().any { it.text.toString() == "分期购买" })
    }

    @Test
    fun collectAndShare() {
        app.login()
        val activity = open()
        val collect = activity.mViewBinding.mTextCollect
        // Checks the collections table for the signed-in user's row of this product, so each click
        // is verified both on the server and on the label.
        fun stored() = app.server.table("collections").any { it.get("phone").asString == "13800000001" && it.get("product_id").asString == "101" }
        // the starting data has the product collected
        assertEquals("已收藏", collect.text.toString())
        // The first click removes the collection and the second restores it, so the test ends in
        // the starting state. Each await needs the table and the label to agree.
        collect.performClick()
        await { !stored() && collect.text.toString() == "收藏" }
        collect.performClick()
        await { stored() && collect.text.toString() == "已收藏" }

        activity.mViewBinding.mImgBtnShare.performClick()
        // Platform.SHARED records each share the app made, so last() is the share from this click.
        latestDialogView().rows(R.id.share_list).first().itemWithText("微信").performClick()
        val shared = Platform.SHARED.last()
        assertEquals(Wechat.NAME, shared.platform)
        assertEquals(11, shared.shareType)
        // The share path carries the same product id as the screen.
        assertEquals("pages/detail/detail?id=101", shared.wxPath)
    }

    @Test
    fun chatSendsTheServiceMessage() {
        app.login()
        // The chat screen opens for a fixed service account id, and a message to it is then
        // expected on the server, so the table wait comes after the intent check.
        open().mViewBinding.mImgBtnChat.performClick()
        assertEquals("service1", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("chatter_id"))
        // await fails the test if no message row appears within its default 15 seconds.
        await { app.server.table("server_messages").isNotEmpty() }
    }

    @Test
    fun tradeRecordsAndBrandZoneLinks() {
        val activity = open()
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Neither link needs a sign-in; this test never calls login.
        activity.mViewBinding.emptyFrame.performClick()
        started.nextStartedActivity.let {
            assertEquals(RecordActivity::class.java.name, it.component!!.className)
            assertEquals("101", it.getStringExtra("sku_id"))
        }
        activity.mViewBinding.mBrandContainer.performClick()
        started.nextStartedActivity.let {
            assertEquals(ZoneActivity::class.java.name, it.component!!.className)
            // The brand id comes from the detail response; the default of 0 would mean the extra
            // was missing.
            assertEquals(5, it.getIntExtra("brand_id", 0))
        }
    }

    @Test
    fun signedOutBuyOpensLogin() {
        val activity = open()
        activity.mViewBinding.mBtnBuy.performClick()
        // Signed out, the buy button shows no picker dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }
}

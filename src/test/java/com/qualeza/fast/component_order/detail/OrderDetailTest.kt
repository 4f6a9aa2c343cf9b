/*
 * Drives the order detail screen under Robolectric against AppRule's server, opening it through
 * the same ARouter path, extras and index the order list uses. Each test logs in, opens one seeded
 * order, waits for the status text to fill, then clicks buttons and waits for the status, the
 * visible actions or the server's order row to change. The seeded orders are 7001 (an unpaid mall
 * order), 7102 (a shipped shoe order) and 7104 (a shoe order waiting for a defect decision).
 * Dialog confirmations go through the latest MaterialDialog's positive button. Started screens are
 * read from Robolectric's shadow records, not launched.
 */
package com.qualeza.fast.component_order.detail

import android.app.Activity
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.chat.ChatActivity
import com.qualeza.fast.component_order.deliverResult
import com.qualeza.fast.component_order.open
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.component_order.shownTexts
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

/** Order detail (/order/detail), opened as the order list opens it (orderId, order_type, index). */
@RunWith(RobolectricTestRunner::class)
class OrderDetailTest {
    @get:Rule
    val app = AppRule()

    /**
     * Finds the one server row in orders with this id; single throws if there is none or more than
     * one, so a missing seed fails here and not in a later assertion.
     */
    private fun order(id: Int) = app.server.table("orders").single { it.get("id").asInt == id }

    /**
     * Login comes before the route is built, so the screen's first load runs as the logged-in
     * user. Index 2 is the value the screen hands back when the order is deleted, which the
     * refused-defect test checks.
     */
    private fun open(id: Int, kind: String): OrderDetailActivity {
        app.login()
        val activity = ARouter.getInstance().build("/order/detail").withInt("orderId", id)
            .withString("order_type", kind).withInt("index", 2).open<OrderDetailActivity>()
        // A non-empty status text is the sign that the detail has loaded; every later read of
        // labels and buttons depends on this wait.
        AppRule.await { activity.mViewBinding.mTextStatus.text.isNotEmpty() }
        return activity
    }

    /** The action buttons shown, by their labels. */
    private fun actions(a: OrderDetailActivity) = if (a.mViewBinding.mActionContainer.visibility != View.VISIBLE) emptyList()
    else a.mViewBinding.mActionContainer.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
        .filter { it.visibility == View.VISIBLE }.map { (it as android.widget.TextView).text.toString() }

    /**
     * Compares the whole status text, so a status that only contains the label does not count.
     */
    private fun awaitStatus(a: OrderDetailActivity, status: String) =
        AppRule.await { a.mViewBinding.mTextStatus.text.toString() == status }

    /**
     * Presses the positive button of the newest dialog; the cast fails if the newest dialog is not
     * a MaterialDialog.
     */
    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    @Test
    fun showsStatusSkuPricesReceiverDefectAndCleanService() {
        val a = open(7104, "shoe_order")
        // Each expected text is only checked for membership in everything the screen shows, so
        // layout and order are not tested; the failing text is the assertion message.
        val texts = a.shownTexts()
        for (t in listOf("待确认", "鉴定发现瑕疵，请确认是否接受", "Air 跑鞋 104", "灰色 42 x1", "¥999.00", "李*", "139****0002",
                "浙江省杭州市西湖区文一路2号", "¥15.00", "-¥30.00", "新人立减", "-¥20.00", "运费减免", "-¥10.00", "深度清洗", "¥49.00",
                "¥1063.00", "订单编号：S7104", "鉴定发现瑕疵", "鞋头轻微划痕")) assertTrue(t, t in texts)
        // While the defect waits for a decision, only the refuse and accept buttons are visible,
        // in that order.
        assertEquals(listOf("不接受", "接受"), actions(a))
    }

    @Test
    fun defectImageOpensThePreview() {
        val a = open(7104, "shoe_order")
        val images = a.findViewById<androidx.recyclerview.widget.RecyclerView>(com.qualeza.fast.R.id.recyclerView)
        // The defect image list binds after the detail arrives, so the test waits for the second
        // holder before tapping it.
        AppRule.await { images.findViewHolderForAdapterPosition(1) != null }
        images.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The preview is taken from the application's start record and must carry the tapped
        // position 1 and the order's full image path list.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PreviewImageActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("index", -1))
        assertEquals(listOf("img/flaw1.png", "img/flaw2.png"), intent.getStringArrayListExtra("list"))
    }

    @Test
    fun cancelAnUnpaidOrderLeavesOnlyDelete() {
        val a = open(7001, "mall_order")
        // An unpaid mall order offers cancel and pay; secondaryButton is the cancel action here.
        assertEquals(listOf("取消订单", "立即付款"), actions(a))
        a.mViewBinding.secondaryButton.performClick()
        awaitStatus(a, "已取消")
        // The server row must read cancelled, and afterwards delete is the only action left.
        assertEquals("cancelled", order(7001).get("state").asString)
        assertEquals(listOf("删除订单"), actions(a))
    }

    @Test
    fun confirmReceiptOfAShippedOrder() {
        val a = open(7102, "shoe_order")
        assertTrue("快件已到达上海分拨中心" in a.shownTexts())
        assertEquals(listOf("确认收货"), actions(a))
        // Receipt needs the confirmation dialog first; then the status reads completed, the row
        // reads received and only delete remains.
        a.mViewBinding.mBtnReceipt.performClick()
        confirmDialog()
        awaitStatus(a, "已完成")
        assertEquals("received", order(7102).get("state").asString)
        assertEquals(listOf("删除订单"), actions(a))
    }

    @Test
    fun payOpensThePayScreenAndItsResultReloads() {
        val a = open(7001, "mall_order")
        // sixthButton is the pay action. The pay screen is started for a result, so the test
        // builds it from the recorded intent and keeps the request code to answer with.
        a.mViewBinding.sixthButton.performClick()
        val started = shadowOf(a).nextStartedActivityForResult
        val pay = Robolectric.buildActivity(PayActivity::class.java, started.intent).setup().get()
        AppRule.await { pay.presenter.orderPayRsp != null }
        assertEquals("支付金额:¥199.00", pay.mViewBinding.mTextAmount.text.toString())
        // The order is marked paid on the server before RESULT_OK is delivered, so the reload the
        // result causes finds it paid and hides the action container.
        order(7001).addProperty("paid", true)
        a.deliverResult(started.requestCode, Activity.RESULT_OK, started.intent)
        AppRule.await { a.mViewBinding.mActionContainer.visibility == View.GONE }
    }

    @Test
    fun chatWithServiceTellsTheServerAndOpensTheChat() {
        val a = open(7104, "shoe_order")
        a.mViewBinding.mImgBtnChat.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        assertEquals("service_1", intent.getStringExtra("chatter_id"))
        // Besides starting the chat with the service chatter id, the tap posts a server message
        // tagged with the order id; the test waits for it because it can land after the chat
        // screen is recorded.
        AppRule.await { app.server.table("server_messages").any { it.get("product_order_id")?.asString == "7104" } }
    }

    @Test
    fun acceptedDefectGoesOnWithNoActionLeft() {
        val a = open(7104, "shoe_order")
        // Accepting the defect moves the order to awaiting shipment with no action buttons.
        a.mViewBinding.mBtnAccept.performClick()
        awaitStatus(a, "待发货")
        assertEquals(emptyList<String>(), actions(a))
    }

    @Test
    fun refusedDefectClosesTheOrderWhichCanThenBeDeletedFromTheList() {
        val a = open(7104, "shoe_order")
        // Refusing moves the order to refunded; deleting then needs the dialog, finishes the
        // screen with the index 2 given in open, and marks the server row deleted.
        a.mViewBinding.mBtnNotAccept.performClick()
        awaitStatus(a, "已退款")
        a.mViewBinding.mBtnDelete.performClick()
        confirmDialog()
        AppRule.await { a.isFinishing }
        assertEquals(2, shadowOf(a).resultIntent.getIntExtra("index", -1))
        assertEquals("deleted", order(7104).get("state").asString)
    }

    @Test
    fun actionsEachStatusAllows() {
        val a = open(7102, "shoe_order")
        // onCountChanged is called directly with raw status codes, so the button set each code
        // maps to is checked without the server. One activity is reused across the codes, so each
        // call must replace the previous buttons entirely; code 2 shows none.
        for ((status, shown) in listOf(9 to listOf("不接受", "接受"), 7 to listOf("删除订单"), 8 to listOf("删除订单"), 6 to listOf("确认收货"), 2 to emptyList())) {
            a.onCountChanged(status)
            assertEquals("status $status", shown, actions(a))
        }
        // A mall order is checked with its own codes: 5 leaves only delete and 3 leaves nothing.
        val m = open(7001, "mall_order")
        m.onCountChanged(5)
        assertEquals(listOf("删除订单"), actions(m))
        m.onCountChanged(3)
        assertEquals(emptyList<String>(), actions(m))
    }

    @Test
    fun serverRefusesAnActionTheStatusDoesNotAllow() {
        val a = open(7102, "shoe_order")
        // On the shipped order secondaryButton asks for an action its status does not allow; the
        // server's refusal text is shown and the row's state field stays absent.
        a.mViewBinding.secondaryButton.performClick()
        AppRule.await { "当前状态不可操作" in a.shownTexts() }
        assertEquals(null, order(7102).get("state"))
    }

    @Test
    fun discountDetailsToggleOnlyWhenTheOrderHasThem() {
        val a = open(7104, "shoe_order")
        // On 7104, which has discounts, one tap on frame leaves the detail container GONE. On
        // 7102, which has none, the container starts GONE and the tap shows the no-discount text
        // instead.
        a.mViewBinding.frame.performClick()
        assertEquals(View.GONE, a.mViewBinding.mChildContainer.visibility)
        val b = open(7102, "shoe_order")
        assertEquals(View.GONE, b.mViewBinding.mChildContainer.visibility)
        b.mViewBinding.frame.performClick()
        AppRule.await { "暂无优惠" in b.shownTexts() }
    }

    @Test
    fun unknownOrderShowsTheServersMessage() {
        app.login()
        // Order 9999 is not seeded and no index extra is passed; the server's not-found message
        // must be shown on the screen.
        val a = ARouter.getInstance().build("/order/detail").withInt("orderId", 9999)
            .withString("order_type", "shoe_order").open<OrderDetailActivity>()
        AppRule.await { "订单不存在" in a.shownTexts() }
        // the discount row and the copy button wait for a detail
        a.mViewBinding.frame.performClick()
        a.mViewBinding.tertiaryButton.performClick()
    }
}

/*
 * Robolectric tests of PayActivity, opened with the orderId and order_type extras and checked
 * against the fake server's charge, order and pay tables. open logs in and waits until the
 * presenter has loaded the order's pay data. pingpp and payPage stand in for the external payment
 * pages: each builds the page from the intent the screen started, lets it answer, and hands the
 * answer back. The leka_users table decides whether the credit option is offered and checked.
 */
package com.qualeza.fast.component_order

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.rxbus.RxBus
import com.google.gson.JsonObject
import com.ixlelor.web.view.JsBridge
import com.ixlelor.web.view.WebViewSDKActivity
import com.pingplusplus.android.PaymentActivity
import com.pingplusplus.android.Pingpp
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.module_res.entity.event.ResultEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppRule
import testsupport.nextStarted

/** Pay an order: PayActivity as the commit screens open it (orderId, order_type). */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    @get:Rule
    val app = AppRule()

    /**
     * Waits for orderPayRsp, so the amount and the pay options are set before the test reads them.
     */
    private fun open(orderId: Int, type: Int): PayActivity {
        app.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java)
            .putExtra("orderId", orderId).putExtra("order_type", type)
        val activity = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        AppRule.await { activity.presenter.orderPayRsp != null }
        return activity
    }

    /**
     * single() throws when no order or several orders have the id.
     */
    private fun order(id: Int) = app.server.table("orders").single { it.get("id").asInt == id }

    /** Runs the Ping++ page the screen opened and hands its answer back. */
    private fun pingpp(activity: PayActivity) {
        // The peek does not consume the start, so the wait leaves it in place for the next line.
        AppRule.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, started.requestCode)
        val page = Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get()
        // Passes on the page's result code and intent under the same request code, as Android
        // would on return.
        activity.deliverResult(started.requestCode, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    @Test
    fun alipayChargeGoesToPingppWhichAnswersUnpaid() {
        // With no credit user, the credit option is hidden and Alipay is checked by default.
        app.server.table("leka_users").clear()
        val activity = open(7001, 0)
        assertEquals("支付金额:¥199.00", activity.mViewBinding.mTextAmount.text.toString())
        assertTrue(activity.mViewBinding.mRadioAliPay.isChecked)
        assertEquals(View.GONE, activity.mViewBinding.mLekaContainer.visibility)
        // Balance is hidden for order_type 0; for the sneaker order of type 1 it is enabled.
        assertEquals(View.GONE, activity.mViewBinding.mRadioBalance.visibility)
        activity.mViewBinding.mBtnPay.performClick()
        pingpp(activity)
        assertTrue(activity.shownTexts().contains("您已取消支付,请重新支付!"))
        // The charge is recorded unpaid, and so is the order.
        assertFalse(app.server.table("charges").single().get("paid").asBoolean)
        assertFalse(order(7001).get("paid").asBoolean)
        // a test's own answer: paid, so the screen leaves for the order detail
        PaymentActivity.answerForTest("success")
        activity.mViewBinding.mBtnPay.performClick()
        pingpp(activity)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun wechatAndCardInstalmentNeedTheirApps() {
        val activity = open(7001, 0)
        activity.mViewBinding.mRadioWeChat.performClick()
        activity.mViewBinding.mBtnPay.performClick()
        // Both WeChat and card instalment stop at the missing-app message; the two charges sent
        // both carry pay_num "3", and the order stays unpaid.
        AppRule.await { activity.shownTexts().contains("您尚未安装微信客户端") }
        activity.mViewBinding.mRadioIns.performClick()
        // Choosing card instalment shows the period list.
        assertEquals(View.VISIBLE, activity.mViewBinding.mRecyclerFlow.visibility)
        activity.mViewBinding.mBtnPay.performClick()
        AppRule.await { ShadowToast.getTextOfLatestToast() == "您尚未安装支付宝客户端" }
        assertEquals(listOf("3", "3"), app.server.table("charges").map { it.get("pay_num").asString })
        assertFalse(order(7001).get("paid").asBoolean)
    }

    @Test
    fun instalmentSendsTheChosenPeriodToTheCreditSdk() {
        // A credit user row for the logged phone makes the credit option checked by default, with
        // three periods listed.
        app.server.table("leka_users").add(JsonObject().apply { addProperty("phone", "13800000001"); addProperty("total_avl_credit", "20000.00") })
        val activity = open(7001, 0)
        assertTrue(activity.mViewBinding.mRadioLeka.isChecked)
        assertEquals(3, activity.presenter.lekaAdapter.data.size)
        // The list must be laid out before a view holder exists at position 2.
        activity.mViewBinding.mRecyclerLeka.measure(0, 0)
        activity.mViewBinding.mRecyclerLeka.layout(0, 0, 1000, 1000)
        // The third period sends fql_nums "12" with the order's serial number, and the order stays
        // unpaid.
        activity.mViewBinding.mRecyclerLeka.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        activity.mViewBinding.mBtnPay.performClick()
        AppRule.await { app.server.table("leka_pay_requests").isNotEmpty() }
        val sent = app.server.table("leka_pay_requests").single()
        assertEquals("M7001", sent.get("order_sn").asString)
        assertEquals("12", sent.get("fql_nums").asString)
        assertFalse(order(7001).get("paid").asBoolean)
    }

    /** The credit SDK's pay page, as the SDK opened it, answering [result] as its page would and then left. */
    private fun payPage(result: String, leave: (WebViewSDKActivity) -> Unit) {
        // Builds the credit page from the intent that nextStarted() returns.
        val page = Robolectric.buildActivity(WebViewSDKActivity::class.java, nextStarted()).setup()
        (shadowOf(page.get().webView.webView).getJavascriptInterface("FQL_JSBridge") as JsBridge).payResult(result)
        leave(page.get())
        // Pauses, stops and destroys the page, so its teardown runs as it would when the user
        // leaves it.
        page.pause().stop().destroy()
    }

    @Test
    fun instalmentPageResultReachesTheScreenAndTheNextPayOpensAgain() {
        AppRule.startPaySdk()
        val activity = open(7001, 0)
        // Clears the starts recorded so far, so payPage builds only the page this pay opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        activity.mViewBinding.mBtnPay.performClick()
        // retCode -2 is a cancel; after leaving with back, the pay screen stays open.
        payPage("{\"retCode\":-2,\"retInfo\":\"用户取消\"}") { it.onBackPressed() }
        assertFalse(activity.isFinishing)
        // a second pay opens the page again; its paid answer (the test's own) closes the pay screen
        activity.mViewBinding.mBtnPay.performClick()
        payPage("{\"retCode\":0,\"retInfo\":\"支付成功\"}") { it.findViewById<View>(com.qualeza.fast.R.id.ixlelor_title_close).performClick() }
        AppRule.await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Each of the two pays records one check that has attach.
        assertEquals(2, app.server.table("paysdk_checks").count { it.has("attach") })
    }

    @Test
    fun refusedInstalmentPayShowsTheServersMessage() {
        val activity = open(7001, 0)
        // Marks the order paid after the screen has loaded, so the pay request is refused and the
        // server's message is shown as a toast.
        order(7001).addProperty("paid", true)
        activity.mViewBinding.mBtnPay.performClick()
        AppRule.await { ShadowToast.getTextOfLatestToast() == "订单已支付" }
    }

    @Test
    fun balancePaysTheSneakerOrderAndLeaves() {
        val activity = open(7002, 1)
        assertTrue(activity.mViewBinding.mRadioBalance.isEnabled)
        activity.mViewBinding.mRadioBalance.performClick()
        activity.mViewBinding.mBtnPay.performClick()
        AppRule.await { activity.isFinishing }
        assertTrue(order(7002).get("paid").asBoolean)
        // Paying order 7002 from the balance records one pay of 86.0 and marks the order paid.
        assertEquals(86.0, app.server.table("pay_balances").single().get("amount").asDouble, 0.001)
    }

    @Test
    fun failedResultIsShownAndLeavingAsksFirst() {
        val activity = open(7001, 0)
        // A ResultEvent with code 0 posted on RxBus makes the screen show the failure message.
        RxBus.getDefault().post(ResultEvent().apply { code = 0 })
        assertTrue(activity.shownTexts().contains("订单支付失败，请重新支付!"))
        // Back asks first in a dialog, and its negative button then finishes the screen.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<android.widget.TextView>(com.qualeza.fast.R.id.contentText).text.contains("尚未支付"))
        dialog.findViewById<View>(com.qualeza.fast.R.id.negativeButton).performClick()
        assertTrue(activity.isFinishing)
    }
}

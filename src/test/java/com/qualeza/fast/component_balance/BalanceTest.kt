/*
 * Robolectric tests that drive the balance, detail, withdraw, Alipay-binding, capture and
 * real-name screens against the fake server that AppRule holds. Each test logs in, builds an
 * activity, works its views and then checks either the screen's texts or the rows in the server
 * tables. account() looks up the logged user's balance row again on every call, so a check made
 * after an action sees the values the server stored. Screens opened for result get their answers
 * by hand, through deliverResult or through capture(). AppRule.await is used wherever the screen
 * or the server answers asynchronously.
 */
package com.qualeza.fast.component_balance

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.balance.dialog.PhoneCodeDialog
import app.resources.ViewIds
import app.resources3.TitleAndToolbarIds
import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.component_balance.aliPay.BindAliPayActivity
import com.qualeza.fast.component_balance.capture.CaptureActivity
import com.qualeza.fast.component_balance.detail.BalanceDetailActivity
import com.qualeza.fast.component_balance.entity.real.IdCardOcrRsp
import com.qualeza.fast.component_balance.realName.RealNameActivity
import com.qualeza.fast.component_balance.index.BalanceActivity
import com.qualeza.fast.component_balance.withdraw.WithdrawActivity
import com.qualeza.fast.component_order.deliverResult
import com.qualeza.fast.component_order.open
import com.qualeza.fast.component_order.shownTexts
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.qualeza.fast.module_res.widget.CodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRule

/** Balance: /balance/index, its details, withdraw, bind Alipay and the real-name check. */
@RunWith(RobolectricTestRunner::class)
class BalanceTest {
    @get:Rule
    val app = AppRule()

    /**
     * Finds the balance row by phone on each call rather than caching it, so later checks see the
     * updates the server made; first() throws if no row matches.
     */
    private fun account() = app.server.table("balances").first { it.get("phone").asString == "13800000001" }

    /**
     * setup() takes the activity through create, start and resume, so its views and presenter
     * exist when the test reads them; a null intent starts it with none.
     */
    private inline fun <reified A : Activity> start(intent: Intent? = null) =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    @Test
    fun balanceShowsAmountAndOpensDetailsAndWithdraw() {
        app.login()
        // Opens the screen by its route so the user_balance float reaches it the way a real caller
        // sends it; 120.5f is shown as "120.5".
        val activity = ARouter.getInstance().build("/balance/index").withFloat("user_balance", 120.5f).open<BalanceActivity>()
        assertEquals("120.5", activity.mViewBinding.titleText.text.toString())
        activity.mViewBinding.subtitleText.performClick()
        // nextStartedActivity consumes the recorded start, so it checks only the screen the
        // subtitle click opened.
        assertEquals(BalanceDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.mViewBinding.submitButton.performClick()
        // 提现成功后带回的余额
        activity.deliverResult(1, Activity.RESULT_OK, Intent().putExtra("user_balance", 100.5f))
        assertEquals("100.5", activity.mViewBinding.titleText.text.toString())
    }

    @Test
    fun eachScreenShowsItsTitleAndGoesBack() {
        app.login()
        // Every screen is built before the loop runs; each pair holds the screen and the title its
        // toolbar must show.
        listOf(start<BalanceActivity>() to "我的余额", start<BalanceDetailActivity>() to "余额明细", start<WithdrawActivity>() to "提现",
            start<BindAliPayActivity>() to "绑定支付宝", start<RealNameActivity>() to "实名认证").forEach { (screen, title) ->
            val toolbar = (screen as BaseActivity<*, *>).toolbar
            assertEquals(title, toolbar.findViewById<TextView>(TitleAndToolbarIds.titleId).text.toString())
            // single() also checks that the toolbar holds exactly one ImageButton, the back
            // button, and fails if there are none or several.
            toolbar.children.filterIsInstance<ImageButton>().single().performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun detailsListTheUsersRecords() {
        app.login()
        val activity = start<BalanceDetailActivity>()
        val list: RecyclerView = activity.mViewBinding.recyclerView
        // The records load asynchronously, so the test waits for at least the three entries whose
        // texts it then looks for.
        AppRule.await { list.adapter!!.itemCount >= 3 }
        assertTrue(activity.shownTexts().containsAll(listOf("退款", "购物抵扣", "活动奖励")))
    }

    @Test
    fun withdrawRefusesTooLargeAmountAndWrongCodeThenWithdraws() {
        app.login()
        // Stores the user under the Hawk key user_data with the same phone that account() matches,
        // so the screen and the server refer to one account.
        Hawk.put("user_data", UserRsp().apply { phone = "13800000001" })
        account().addProperty("alipay_account", "pay@example.com")
        val activity = start<WithdrawActivity>()
        // Waits until the presenter has loaded the account with the bound Alipay account added
        // just above.
        AppRule.await { activity.presenter.response.alipay_account == "pay@example.com" }
        val binding = activity.mViewBinding
        // A lone "." is not a valid amount, so the button stays disabled.
        binding.mEditAmount.setText(".")
        assertFalse(binding.mBtnWithdraw.isEnabled)
        // 500 is more than the 120.5 remaining, so the button stays disabled and the footer shows
        // the over-limit message.
        binding.mEditAmount.setText("500")
        assertFalse(binding.mBtnWithdraw.isEnabled)
        assertEquals("输入金额超过可提现余额", binding.footerText.text.toString())

        binding.mEditAmount.setText("20")
        binding.mBtnWithdraw.performClick()
        // Clicking withdraw with a valid amount of 20 shows the phone-code dialog, and with it the
        // server records an SMS code whose purpose is withdraw.
        val dialog = ShadowDialog.getShownDialogs().first { it is PhoneCodeDialog }
        AppRule.await { app.server.table("sms_codes").any { it.get("purpose").asString == "withdraw" } }
        val code = app.server.table("sms_codes").first { it.get("purpose").asString == "withdraw" }.get("code").asString
        val codeInput = dialog.findViewById<CodeEditText>(ViewIds.codeEditText)
        // Picks a code that is sure to differ from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise.
        codeInput.setText(if (code == "000000") "111111" else "000000")
        val hint = dialog.findViewById<android.widget.TextView>(ViewIds.hintText)
        // The hint starts with the sent notice until the code has been checked, so waiting for
        // that prefix to go waits for the server's answer.
        AppRule.await { !hint.text.startsWith("已发送") }
        assertEquals("验证码错误", hint.text.toString())
        // A wrong code leaves the balance untouched at 120.5.
        assertEquals(120.5f, account().get("remain_amount").asFloat)

        codeInput.setText(code)
        AppRule.await { app.server.table("withdraws").isNotEmpty() }
        // The right code records one withdrawal and takes the balance from 120.5 to 100.5; the
        // withdrawal carries the bound Alipay account.
        assertEquals(100.5f, account().get("remain_amount").asFloat)
        assertEquals("pay@example.com", app.server.table("withdraws").single().get("alipay_account").asString)
    }

    @Test
    fun bindAlipayChecksInputAndStoresAccount() {
        app.login()
        val activity = start<BindAliPayActivity>()
        // Submitting with empty fields is refused with a prompt for the account, and nothing is
        // sent.
        activity.mViewBinding.submitButton.performClick()
        assertTrue(activity.shownTexts().contains("请输入支付宝账号"))
        activity.mViewBinding.mEditAccount.setText("pay@example.com")
        activity.mViewBinding.mEditName.setText("张三")
        activity.mViewBinding.submitButton.performClick()
        // The screen finishes only after the server has stored the account and the name, so the
        // checks below run afterwards.
        AppRule.await { activity.isFinishing }
        assertEquals("pay@example.com", account().get("alipay_account").asString)
        assertEquals("张三", account().get("alipay_name").asString)
    }

    @Test
    fun captureReadsTheCardFront() {
        app.login()
        // The camera_direction extra is set as a caller would pass it; the capture button then
        // returns the read card.
        val activity = start<CaptureActivity>(Intent().putExtra("camera_direction", 0))
        activity.mViewBinding.captureButton.performClick()
        AppRule.await { activity.isFinishing }
        // The card comes back in the "parcelable" extra of the result intent.
        val card = shadowOf(activity).resultIntent.getParcelableExtra<IdCardOcrRsp>("parcelable")!!
        assertEquals("张三", card.name)
        assertEquals("110101199001011234", card.number)
    }

    /** Takes one side on the capture screen [screen] opened for result and hands its answer back. */
    private fun capture(screen: Activity, click: () -> Unit) {
        click()
        // Takes the for-result start that the click recorded; reading it consumes it, so each call
        // to capture handles its own click.
        val forResult = shadowOf(screen).nextStartedActivityForResult
        // Builds the capture screen from the very intent the screen sent, so its extras carry
        // over.
        val capture = start<CaptureActivity>(forResult.intent)
        capture.mViewBinding.captureButton.performClick()
        AppRule.await { capture.isFinishing }
        // receiveResult finds the request code belonging to that intent and passes on the capture
        // screen's result code and data.
        shadowOf(screen).receiveResult(forResult.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
    }

    @Test
    fun realNameCheckFromWithdrawRecordsTheCard() {
        app.login()
        // Marks the account as not verified, so withdrawing asks for the real-name check first.
        account().addProperty("id_verified", false)
        val withdraw = start<WithdrawActivity>()
        // Waits for a positive balance so that withdraw proceeds as far as the check.
        AppRule.await { withdraw.presenter.response.remain_amount > 0 }
        withdraw.mViewBinding.mBtnWithdraw.performClick()
        // The second button of the newest dialog leads on to the real-name screen, whose start
        // intent is used on the next line.
        ShadowDialog.getShownDialogs().last().findViewById<android.view.View>(ViewIds.secondButton).performClick()
        val realName = start<RealNameActivity>(shadowOf(withdraw).nextStartedActivity)
        // Captures the side behind iconEnd first and then the side behind iconStart; each capture
        // fills in what the screen keeps from the card.
        capture(realName) { realName.mViewBinding.iconEnd.performClick() }
        capture(realName) { realName.mViewBinding.iconStart.performClick() }
        // taking the back again and backing out keeps the back already taken
        realName.mViewBinding.iconStart.performClick()
        // Cancels the repeated capture with no data; the side captured before must survive this.
        shadowOf(realName).receiveResult(shadowOf(realName).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        realName.mViewBinding.mEditPhone.setText("13800000001")
        realName.mViewBinding.submitButton.performClick()
        AppRule.await { realName.isFinishing }
        val card = app.server.table("id_cards").single()
        // The stored card holds the name and number read by capture plus the phone typed in, in
        // that order.
        assertEquals(listOf("张三", "110101199001011234", "13800000001"), listOf("name", "number", "contact_phone").map { card.get(it).asString })
        assertTrue(card.get("images").asBoolean)
        // The submit also sets id_verified on the account row.
        assertTrue(account().get("id_verified").asBoolean)
    }
}

package com.qualeza.fast.component_personal

import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.balance.dialog.PhoneCodeDialog
import app.personal.home.PersonalFragment
import app.resources.ViewIds
import app.util.FlagHolder
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.qualeza.fast.component_balance.withdraw.WithdrawActivity
import com.qualeza.fast.component_personal.entity.frame.ProfileBean
import com.qualeza.fast.component_personal.coupon.CouponActivity
import com.qualeza.fast.component_personal.suggestion.SuggestionActivity
import com.qualeza.fast.frame.FrameActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.shape.MaterialShapeDrawable
import com.ixlelor.web.view.WebViewSDKActivity
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.qualeza.fast.module_res.widget.CodeEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRule
import testsupport.nextStarted

@RunWith(RobolectricTestRunner::class)
class PersonalTabTest {
    @get:Rule
    val app = AppRule()

    @Before
    fun setUp() {
        FlagHolder.enabled = false
        LostRoutes.install()
    }

    /** Frame tab 2, as the user opens it from the bottom navigation. */
    private fun openTab(): PersonalFragment {
        val frame = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        shadowOf(frame.application).clearNextStartedActivities()
        frame.mViewBinding.mNavigationView.selectedItemId = R.id.tab_navigation_mine
        AppRule.await { true }
        return frame.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().single()
    }

    private fun PersonalFragment.tabCount(index: Int) =
        mViewBinding.tabLayout.getTabAt(index)!!.customView!!.findViewById<TextView>(R.id.mTextTabCount)

    @Test
    fun loggedInUserSeesProfileCountsAndEntries() {
        app.login()
        val tab = openTab()
        AppRule.await { tab.mViewBinding.mTextName.text == "小快" }
        with(tab.mViewBinding) {
            assertEquals("Lv.3", textFifth.text.toString())
            assertEquals("120.5元\n余额", textFirst.text.toString())
            assertEquals("2\n优惠券", textThird.text.toString())
            assertEquals("4\n收藏", textSecond.text.toString())
            assertEquals(View.VISIBLE, mTextMsgCount.visibility)
        }
        assertEquals("2" to View.VISIBLE, tab.tabCount(0).let { it.text.toString() to it.visibility })
        assertEquals(View.INVISIBLE, tab.tabCount(1).visibility)
        assertEquals("1", tab.tabCount(2).text.toString())
        // the profile passed through a Parcel keeps its order counts and service user
        val parcel = android.os.Parcel.obtain()
        tab.presenter.response.profile.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        with(ProfileBean.createFromParcel(parcel)) { assertEquals(2 to "service_1", order_count.unpay to service_user.id) }

        tab.mViewBinding.textThird.performClick()
        assertEquals(CouponActivity::class.java.name, LostRoutes.opened())
        tab.mViewBinding.tabLayout.getTabAt(1)!!.select()
        assertEquals("/order/list", LostRoutes.opened())
        tab.mViewBinding.tabLayout.getTabAt(3)!!.select()
        assertEquals("/order/other", LostRoutes.opened())
        tab.mViewBinding.textFourth.performClick()
        assertEquals(SuggestionActivity::class.java.name, LostRoutes.opened())
        tab.mViewBinding.textEleventh.performClick()
        assertEquals("/app/chat", LostRoutes.opened())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, to place the drawn title
    fun headerTextIsReadableAndApart() {
        app.login()
        val tab = openTab()
        AppRule.await { tab.mViewBinding.mTextName.text == "小快" }
        with(tab.mViewBinding) {
            val bar = (collapsingToolbar.parent as AppBarLayout).background.let {
                (it as? MaterialShapeDrawable)?.fillColor?.defaultColor ?: (it as ColorDrawable).color
            }
            // the collapsing title's colours are kept by its text helper only
            val title = CollapsingToolbarLayout::class.java.getDeclaredField("collapsingTextHelper")
                .apply { isAccessible = true }.get(collapsingToolbar) as CollapsingTextHelper
            listOf(mTextName.currentTextColor, title.expandedTextColor.defaultColor, title.collapsedTextColor.defaultColor)
                .forEach { assertTrue(ColorUtils.calculateContrast(it, bar) >= 4.5) }
            // expanded, the title is drawn clear of the avatar, the name and the level
            val at = { name: String -> CollapsingTextHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.getFloat(title) }
            val paint = TextPaint().apply { textSize = title.expandedTextSize; typeface = title.expandedTypeface }
            val drawn = RectF(at("expandedDrawX"), at("expandedDrawY"), 0f, 0f).apply {
                right = left + paint.measureText(collapsingToolbar.title.toString()); bottom = top + title.expandedTextFullHeight
            }
            listOf(imageFirst, mTextName, textFifth).forEach { view ->
                val rect = Rect().also { view.getDrawingRect(it); collapsingToolbar.offsetDescendantRectToMyCoords(view, it) }
                assertFalse("$drawn over $rect", RectF.intersects(drawn, RectF(rect)))
            }
        }
    }

    @Test
    fun instalmentBannerTapOpensThePaySdkPage() {
        AppRule.startPaySdk()
        app.login("13900000022")
        val tab = openTab()
        AppRule.await { tab.mViewBinding.mTextName.text == "小期" }
        // the app keeps the banner hidden (PersonalPresent switches the service off); its tap opens the account
        tab.mViewBinding.mImageBorrow.performClick()
        val intent = nextStarted()
        assertEquals(WebViewSDKActivity::class.java.name, intent.component!!.className)
        val check = app.server.table("paysdk_checks").single { it.has("attach") }
        assertEquals("FQ1", check.getAsJsonObject("attach").get("order_sn").asString)
        assertEquals("13900000022", app.server.table("ixlelor_entries").single().get("phone").asString)
        assertTrue(intent.getStringExtra("url")!!.endsWith("check=" + check.get("id").asString))
    }

    @Test
    fun balanceIsTheWithdrawBalanceAlsoAfterAWithdrawal() {
        app.login()
        Hawk.put("user_data", UserRsp().apply { phone = "13800000001" })
        app.server.table("balances").single { it.get("phone").asString == "13800000001" }.addProperty("alipay_account", "pay@example.com")
        val tab = openTab()
        AppRule.await { tab.mViewBinding.textFirst.text.toString() == "120.5元\n余额" }
        val withdraw = Robolectric.buildActivity(WithdrawActivity::class.java).setup().get()
        AppRule.await { withdraw.presenter.response.alipay_account == "pay@example.com" }
        withdraw.mViewBinding.mEditAmount.setText("20")
        withdraw.mViewBinding.mBtnWithdraw.performClick()
        val dialog = ShadowDialog.getShownDialogs().first { it is PhoneCodeDialog }
        var code: String? = null
        AppRule.await { code = app.server.table("sms_codes").firstOrNull { it.get("purpose").asString == "withdraw" }?.get("code")?.asString; code != null }
        dialog.findViewById<CodeEditText>(ViewIds.codeEditText).setText(code)
        AppRule.await { app.server.table("withdraws").isNotEmpty() }
        // back on the tab
        tab.onResume()
        AppRule.await { tab.mViewBinding.textFirst.text.toString() == "100.5元\n余额" }
    }

    @Test
    fun loggedOutUserIsSentToLoginOnce() {
        val tab = openTab()
        assertEquals("/user/login", LostRoutes.opened())
        assertTrue(FlagHolder.enabled)
        tab.onResume()
        assertEquals(null, LostRoutes.opened())
    }
}

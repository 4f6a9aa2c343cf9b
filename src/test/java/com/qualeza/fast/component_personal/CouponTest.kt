/*
 * Opens the coupon screen as a logged-in user, reads the coupon titles in each tab's
 * CouponFragment list, and exchanges codes through the code field and button. Each exchange waits
 * for the message it shows before the test goes on. Fragments are indexed by their position in the
 * fragment manager, which the tests take as the tab position. The server's coupons and
 * coupon_codes tables show whether an exchange added a coupon.
 */
package com.qualeza.fast.component_personal

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.personal.coupon.CouponAdapter
import app.personal.coupon.CouponFragment
import com.qualeza.fast.R
import com.qualeza.fast.component_personal.coupon.CouponActivity
import com.qualeza.fast.component_shop.category.detail.CategoryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppRule
import testsupport.awaitMessage
import testsupport.nextStarted

@RunWith(RobolectricTestRunner::class)
class CouponTest {
    @get:Rule
    val app = AppRule()

    private fun open(): CouponActivity {
        app.login()
        return Robolectric.buildActivity(CouponActivity::class.java).setup().get()
    }

    /**
     * view!! throws if the tab's fragment has not created its view yet, so callers select the tab
     * and wait first.
     */
    private fun CouponActivity.list(tab: Int) = supportFragmentManager.fragments.filterIsInstance<CouponFragment>()[tab]
        .view!!.findViewById<RecyclerView>(R.id.recyclerView)

    private fun CouponActivity.titles(tab: Int) = list(tab).adapter.let { (it as CouponAdapter).data.map { c -> c.title } }

    /**
     * Waiting for the message makes each exchange finish before the next one starts.
     */
    private fun CouponActivity.exchange(code: String, shows: String) {
        mViewBinding.mEditCode.setText(code)
        mViewBinding.mBtnExchange.performClick()
        awaitMessage(shows)
    }

    @Test
    fun couponsByCategoryAndExchangedCode() {
        val activity = open()
        AppRule.await { activity.titles(0).isNotEmpty() }
        assertEquals(listOf("运动鞋专享券", "全场通用券"), activity.titles(0))
        // Selecting a tab brings up its fragment, whose list loads on its own, hence a wait for
        // every tab.
        activity.mViewBinding.mTabLayout.getTabAt(1)!!.select()
        AppRule.await { activity.titles(1).isNotEmpty() }
        assertEquals(listOf("新人券"), activity.titles(1))
        activity.mViewBinding.mTabLayout.getTabAt(2)!!.select()
        AppRule.await { activity.titles(2).isNotEmpty() }
        assertEquals(listOf("秋季券"), activity.titles(2))

        // A successful exchange must add the exchanged coupon for the logged-in user to the
        // server's coupons.
        activity.exchange("FAST2027", shows = "兑换成功")
        assertTrue(app.server.table("coupons").any { it.get("phone").asString == "13800000001" && it.get("title").asString == "兑换券" })
    }

    @Test
    fun useNowOnTheFirstCouponOpensItsProducts() {
        val activity = open()
        AppRule.await { activity.titles(0).isNotEmpty() }
        // statusIvBorder is the use-now tap target; the category screen gets the first coupon's id
        // as the string "1".
        activity.list(0).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.statusIvBorder).performClick()
        val intent = nextStarted()
        assertEquals(CategoryDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra("category_coupon_id"))
    }

    @Test
    fun emptyUnknownAndUsedCodesShowTheMessage() {
        val activity = open()
        // Blank, unknown and already used codes each show their own message.
        activity.exchange("  ", shows = "请输入兑换码")
        activity.exchange("NOPE", shows = "兑换码不存在")
        // Marking the first code as used by another user makes the same code that succeeded in the
        // other test fail here.
        app.server.table("coupon_codes").first().addProperty("used_by", "13800000002")
        activity.exchange("FAST2027", shows = "兑换码已被使用")
        // The coupons table still holds its 4 rows, so none of the refused exchanges added a
        // coupon.
        assertEquals(4, app.server.table("coupons").size)
    }
}

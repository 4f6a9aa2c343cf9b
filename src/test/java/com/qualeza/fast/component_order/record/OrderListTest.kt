/*
 * Opens the order list with a status tab index and checks that each tab's fragment lists the right
 * seeded order numbers. It then follows a row to the detail screen and an unpaid row's pay button
 * to the pay screen. Fragments are picked by their order_status argument, and their
 * OrderListAdapter data is read only after it has loaded. OtherOrderTest checks the separate
 * other-orders screen, which lists only the inspect order J7103 with its type label.
 */
package com.qualeza.fast.component_order.record

import android.content.Intent
import app.order.list.OrderListAdapter
import app.order.list.OrderListFragment
import com.qualeza.fast.R
import com.qualeza.fast.component_order.detail.OrderDetailActivity
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.component_order.record.index.OrderListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule

/** My orders (/order/list), opened from the personal tab with the index of a status tab. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    @get:Rule
    val app = AppRule()

    private fun open(index: Int): OrderListActivity {
        app.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderListActivity::class.java).putExtra("index", index)
        // The index extra picks the pager page the activity opens on.
        return Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
    }

    private fun page(activity: OrderListActivity, status: String): OrderListFragment {
        // Picks the fragment whose order_status argument matches; single fails if the pager has
        // not created it yet or two fragments share a status. The following wait means a tab that
        // loads nothing times out here.
        val fragment = activity.supportFragmentManager.fragments
            .filterIsInstance<OrderListFragment>().single { it.arguments?.getString("order_status") == status }
        AppRule.await { (fragment.binding.recyclerView.adapter as OrderListAdapter).data.isNotEmpty() }
        return fragment
    }

    private fun numbers(fragment: OrderListFragment) =
        (fragment.binding.recyclerView.adapter as OrderListAdapter).data.map { it.number }

    @Test
    fun unpaidTabListsTheUnpaidOrders() {
        val activity = open(1)
        // Index 1 selects the second pager page, whose tab carries the unpaid label.
        assertEquals(1, activity.mViewBinding.vp.currentItem)
        assertEquals("待付款", activity.mViewBinding.tabs.getTabAt(1)!!.text)
        val fragment = page(activity, "un_pay")
        assertEquals(listOf("M7001", "S7002"), numbers(fragment))
    }

    @Test
    fun allTabListsEveryOrderOfTheUser() {
        val activity = open(0)
        // The all tab's fragment uses the status value done, and it lists all four of the user's
        // seeded orders in this order.
        assertEquals(listOf("M7001", "S7002", "S7102", "S7104"), numbers(page(activity, "done")))
    }

    private fun row(fragment: OrderListFragment, position: Int) =
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun anOrderOpensItsDetail() {
        val activity = open(3)
        // Tab 3 is the shipped tab. Its first row starts the detail for a result, and the detail
        // built from that intent shows S7102 awaiting receipt.
        row(page(activity, "shipped"), 0).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, intent).setup().get()
        AppRule.await { detail.mViewBinding.mTextStatus.text.toString() == "待收货" }
        assertEquals("订单编号：S7102", detail.mViewBinding.mTextNumber.text.toString())
    }

    @Test
    fun anUnpaidOrderIsPaidFromTheList() {
        val activity = open(1)
        row(page(activity, "un_pay"), 0).findViewById<android.view.View>(R.id.orderBt).performClick()
        // The row's pay button starts PayActivity without a result, unlike the detail's pay
        // action, and the screen shows the same amount for order 7001.
        val pay = Robolectric.buildActivity(PayActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        AppRule.await { pay.presenter.orderPayRsp != null }
        assertEquals("支付金额:¥199.00", pay.mViewBinding.mTextAmount.text.toString())
    }
}

/** Other orders (/order/other): orders of any kind but mall and shoe. */
@RunWith(RobolectricTestRunner::class)
class OtherOrderTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun listsTheInspectOrderOnly() {
        app.login()
        val activity = Robolectric.buildActivity(com.qualeza.fast.component_order.record.other.OtherOrderActivity::class.java).setup().get()
        val adapter = activity.mViewBinding.rvContent.adapter as OrderListAdapter
        AppRule.await { adapter.data.isNotEmpty() }
        // Mall and shoe orders are left out, so only the inspect order remains, and its row's type
        // text is the other-orders label.
        assertEquals(listOf("J7103"), adapter.data.map { it.number })
        assertEquals("其他订单", activity.mViewBinding.rvContent.findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<android.widget.TextView>(R.id.typeTv).text.toString())
    }
}

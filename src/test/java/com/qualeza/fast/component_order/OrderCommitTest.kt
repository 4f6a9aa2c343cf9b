/*
 * Robolectric tests of the two order-commit screens, checked through what they show and through
 * the rows they add to the fake server's orders table. address() builds server address rows, and
 * picked() builds the intent an address picker returns. Before each test, rememberStartingOrders
 * saves the ids of the orders already seeded, so that orders() returns only those the test
 * created. The tests open the screens by route, wait for the price to load, change the address or
 * coupon, commit, and then check the order row and the pay screen that is started next.
 */
package com.qualeza.fast.component_order

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.qualeza.fast.component_order.commit.get.GetCommitActivity
import com.qualeza.fast.component_order.commit.sneaker.SneakerCommitActivity
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.AppRule

/** Commit an order: opened from the SKU picker through /order/get/commit and /order/sneaker/commit. */
@RunWith(RobolectricTestRunner::class)
class OrderCommitTest {
    @get:Rule
    val app = AppRule()

    /**
     * Builds one row for the addresses table; the id and is_default flag vary, and the rest is
     * fixed, so the recipient shows as the first name followed by the last name.
     */
    private fun address(id: Int, default: Boolean) = JsonObject().apply {
        addProperty("id", id); addProperty("phone", "13800000001"); addProperty("is_default", default)
        addProperty("receiver_first_name", "王"); addProperty("receiver_last_name", "小快"); addProperty("cellphone", "13800000001")
        addProperty("province", "上海市"); addProperty("city", ""); addProperty("district", "长宁区"); addProperty("address", "长宁路1号")
    }

    /**
     * The result intent of an address picker: an OrderAddressBean under "parcelable" whose id must
     * match a seeded address.
     */
    private fun picked(id: Int) = Intent().putExtra("parcelable", OrderAddressBean().apply {
        this.id = id; receiver_name = "李乐"; cellphone = "13900000002"; receiver_address = "杭州市文一路2号"
    })

    /**
     * Ids of the orders present before the test; JsonElement equality compares values, so the
     * `!in` check in orders() matches them.
     */
    private var startingOrders = emptyList<Any>()

    @Before
    fun rememberStartingOrders() {
        // The rule is applied around @Before methods, so the server already exists here.
        startingOrders = app.server.table("orders").map { it.get("id") }
    }

    /** The orders the test made. */
    private fun orders() = app.server.table("orders").filter { it.get("id") !in startingOrders }

    @Test
    fun pickedAddressAndCouponMakeTheOrderAndOpenPay() {
        app.login()
        app.server.table("addresses").clear()
        app.server.table("addresses").addAll(listOf(address(1, true), address(2, false)))
        val activity = ARouter.getInstance().build("/order/get/commit").withString("order_ship_ids", "9001,9002").open<GetCommitActivity>()
        // The payment text is empty until the price has loaded, so this waits for it.
        AppRule.await { activity.mViewBinding.mTextPayment.text.isNotEmpty() }
        // 699 + 2 x 39.90, express free from 99 on
        assertEquals("实付款: ¥778.80", activity.mViewBinding.mTextPayment.text.toString())
        // With two addresses, the default one (id 1) is shown first.
        assertEquals("收货人: 王小快", activity.mViewBinding.mIncludeAddress.mGetTextRecipient.text.toString())
        // Request code 1 answers the address picker with address 2, which replaces the one shown.
        activity.deliverResult(1, Activity.RESULT_OK, picked(2))
        assertEquals("杭州市文一路2号", activity.mViewBinding.mIncludeAddress.mGetTextAddress.text.toString())

        activity.mViewBinding.container.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(com.qualeza.fast.R.id.itemList)
        // The sheet's list is not laid out on its own here, so it is measured and laid out first;
        // otherwise no view holder exists at position 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.findViewById<View>(com.qualeza.fast.R.id.cancelButton).performClick()
        // Taking the first coupon brings the total from 778.80 down to 728.80, a reduction of 50;
        // the choice still holds after the sheet is closed with cancel.
        assertEquals("实付款: ¥728.80", activity.mViewBinding.mTextPayment.text.toString())

        activity.mViewBinding.mEditRemark.setText("周末送")
        activity.mViewBinding.editButton.performClick()
        AppRule.await { activity.isFinishing }
        val order = orders().single()
        assertEquals(2, order.get("address_id").asInt)
        assertEquals("61", order.get("coupon_id").asString)
        // setScale(2) makes the stored amount print with two decimals, so 728.8 and 728.80 both
        // compare as "728.80".
        assertEquals("728.80", order.get("total_amount").asBigDecimal.setScale(2).toPlainString())
        assertEquals("周末送", order.get("note").asString)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PayActivity::class.java.name, next.component!!.className)
        // The pay screen is given the id of the new order under orderId.
        assertEquals(order.get("id").asInt, next.getIntExtra("orderId", 0))
    }

    @Test
    fun commitWithoutAddressIsRefusedWithTheMessage() {
        app.login()
        app.server.table("addresses").clear()
        val activity = ARouter.getInstance().build("/order/get/commit").withString("order_ship_ids", "9001").open<GetCommitActivity>()
        AppRule.await { activity.mViewBinding.mTextPayment.text.isNotEmpty() }
        // With no address, the address block is hidden and the add-address entry is shown in its
        // place.
        assertEquals(View.GONE, activity.mViewBinding.mIncludeAddress.mGetAddressContainer.visibility)
        assertTrue(activity.shownTexts().contains("+ 添加收货地址"))
        activity.mViewBinding.editButton.performClick()
        // The refusal message shows asynchronously; orders() then stays empty.
        AppRule.await { activity.shownTexts().contains("请选择收货地址") }
        assertTrue(orders().isEmpty())
    }

    @Test
    fun sneakerOrderIsQuotedByTheServerAndCommitted() {
        app.login()
        app.server.table("addresses").clear()
        app.server.table("addresses").add(address(5, false))
        // The SKU, size and price go in as extras; the amount payable comes from the server's
        // quote and not from the price alone.
        val activity = ARouter.getInstance().build("/order/sneaker/commit").withInt("sku_id", 501)
            .withString("order_size", "43").withFloat("order_price", 899f).open<SneakerCommitActivity>()
        AppRule.await { activity.mViewBinding.mTextPayment.text.isNotEmpty() }
        // The quote is 914.00, although the price sent was 899.
        assertEquals("实付款: ¥914.00", activity.mViewBinding.mTextPayment.text.toString())
        activity.mViewBinding.mBtnCommit.performClick()
        // The only address is not the default, so none is preselected and the commit is refused.
        assertTrue(activity.shownTexts().contains("请选择收货地址"))
        activity.deliverResult(1, Activity.RESULT_OK, picked(5))
        activity.mViewBinding.mBtnCommit.performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("shoe_order", orders().single().get("kind").asString)
        // The sneaker commit opens pay with order_type 1, and the get commit with 0, matching the
        // types that PayTest opens.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra("order_type", 0))
    }
}

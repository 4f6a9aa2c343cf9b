/*
 * Opens the return screen and the express-number screen with an OrderSkuBean under the
 * "parcelable" extra, as the order detail does. It checks what each submit writes to the server's
 * order_ships rows: a return reason on ship 8101, and an express number on ship 8102, which the
 * server accepts, and on 8101, which it refuses. A successful submit finishes the screen; a
 * refused one leaves it open and the row unchanged.
 */
package com.qualeza.fast.component_order.record

import android.app.Activity
import android.content.Intent
import com.qualeza.fast.component_order.apply.ReturnActivity
import com.qualeza.fast.component_order.entity.order.OrderSkuBean
import com.qualeza.fast.component_order.express.ExpressActivity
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
import testsupport.AppRule

/** Return and its express number, opened as the order detail opens them (a product line as "parcelable"). */
@RunWith(RobolectricTestRunner::class)
class ReturnExpressTest {
    @get:Rule
    val app = AppRule()

    private fun ship(id: Int) = app.server.table("order_ships").single { it.get("id").asInt == id }

    private fun <A : Activity> open(type: Class<A>, id: Int): A {
        app.login()
        // One bean serves both screens; only orderId varies, and it picks the ship row the submit
        // writes to.
        val sku = OrderSkuBean().apply { orderId = id; title = "Air 跑鞋"; color = "黑色"; size = "40"; quantity = 1 }
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra("parcelable", sku)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun returnWithReasonIsStored() {
        val activity = open(ReturnActivity::class.java, 8101)
        // The product line joins colour, size and quantity, as in "黑色 40 x1".
        assertEquals("黑色 40 x1", activity.mViewBinding.mIncludeSku.mTextSkuSize.text.toString())
        // The reason is padded with spaces; the stored value is trimmed, the result is RESULT_OK
        // and display_button becomes 2.
        activity.mViewBinding.mEditReason.setText(" 不喜欢 ")
        activity.mViewBinding.button.performClick()
        AppRule.await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("不喜欢", ship(8101).get("return_reason").asString)
        assertEquals(2, ship(8101).get("display_button").asInt)
    }

    @Test
    fun emptyExpressNumberIsRefusedThenANumberIsStored() {
        val activity = open(ExpressActivity::class.java, 8102)
        // A number made only of spaces counts as empty: the screen stays open and the stored
        // number is still the empty string.
        activity.mViewBinding.mEditNumber.setText("  ")
        activity.mViewBinding.button.performClick()
        AppRule.await { true }
        assertFalse(activity.isFinishing)
        assertEquals("", ship(8102).get("express_number").asString)
        // A real number then goes through on the same screen and finishes it.
        activity.mViewBinding.mEditNumber.setText("SF1001")
        activity.mViewBinding.button.performClick()
        AppRule.await { activity.isFinishing }
        assertEquals("SF1001", ship(8102).get("express_number").asString)
    }

    @Test
    fun expressBeforeTheReturnIsRefusedByTheServer() {
        val activity = open(ExpressActivity::class.java, 8101)
        activity.mViewBinding.mEditNumber.setText("SF1002")
        activity.mViewBinding.button.performClick()
        // The refusal causes no visible change to wait for, so the sleep gives the server's reply
        // time to arrive before the checks.
        Thread.sleep(300)
        AppRule.await { true }
        assertFalse(activity.isFinishing)
        assertTrue(ship(8101).get("express_number").asString.isEmpty())
    }
}

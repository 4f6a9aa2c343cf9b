/*
 * Exercises the address list, the address form with its three-wheel region picker, and deletion,
 * checking both the screens and the rows of the server's addresses table. openList logs in,
 * navigates by the /setting/address route with a callback flag, and waits until the list shows two
 * rows. The callback flag decides whether tapping a row returns that address as a result or does
 * nothing. Form tests reach AddressEditActivity through the list's add button or a row's edit
 * view. After a save or a delete they wait for the form to finish before reading the table.
 */
package com.qualeza.fast.component_setting

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.alibaba.android.arouter.launcher.ARouter
import com.contrarywind.view.WheelView
import com.qualeza.fast.R
import com.qualeza.fast.component_setting.address.edit.AddressEditActivity
import com.qualeza.fast.component_setting.address.index.AddressActivity
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppRule
import testsupport.awaitMessage
import testsupport.shown
import testsupport.startedScreen
import testsupport.tapText
import testsupport.texts

/** Addresses: the list (opened by its route, also for a pick), the form with the region picker, delete. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    @get:Rule
    val app = AppRule()

    /**
     * pick = true sets the callback extra, which puts the list in choosing mode. greenChannel()
     * skips ARouter's interceptors for this navigation. Waiting for two child rows keeps the later
     * getChildAt(0) and getChildAt(1) calls from reading rows that are not laid out yet.
     */
    private fun openList(pick: Boolean = false): AddressActivity {
        app.login()
        ARouter.getInstance().build("/setting/address").withBoolean("callback", pick).greenChannel().navigation()
        return startedScreen<AddressActivity>().also { list -> AppRule.await { list.rows().childCount == 2 } }
    }

    private fun AddressActivity.rows(): RecyclerView = binding.recycler

    /**
     * Returns null when no stored row has the id, which is how the delete test proves the removal.
     */
    private fun stored(id: Int) = app.server.table("addresses").firstOrNull { it.get("id").asInt == id }

    /** Moves a wheel of the open picker to an item, as a user's scroll that stops there. */
    private fun AddressEditActivity.pick(wheel: Int, index: Int) {
        // Waits until the wheel exists and holds more than index items, so setCurrentItem never
        // points past the end of a wheel that is still filling.
        AppRule.await { (wheels().getOrNull(wheel)?.itemsCount ?: 0) > index }
        wheels()[wheel].setCurrentItem(index)
        // setCurrentItem only moves the wheel. onItemSelected then reports the selection as a
        // finished scroll would, so the picker can react to the choice.
        wheels()[wheel].onItemSelected()
    }

    /**
     * Searches the whole decor view rather than the content layout, so wheels attached outside the
     * activity's own layout are found as well.
     */
    private fun Activity.wheels() = window.decorView.shown().filterIsInstance<WheelView>()

    @Test
    fun listShowsTheAddressesAndAPickReturnsTheChosenOne() {
        val list = openList(pick = true)
        assertTrue(list.texts().containsAll(listOf("王小快", "李乐", "上海市上海市长宁区长宁路1号")))
        // For each of the first two rows, checks whether a defaultFlag view is shown: the first
        // row carries it and the second does not.
        assertEquals(listOf(true, false), (0..1).map { row -> list.rows().getChildAt(row).shown().any { it.id == R.id.defaultFlag } })
        list.rows().getChildAt(1).performClick()
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        // The chosen address comes back under the extra key parcelable as an OrderAddressBean. The
        // tapped second row maps to id 2.
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<OrderAddressBean>("parcelable")!!
        assertEquals(listOf(2, "李乐", "浙江省杭州市西湖区文一路2号"), listOf(chosen.id, chosen.receiver_name, chosen.receiver_address))
    }

    @Test
    fun openedFromSettingsATapPicksNothing() {
        val list = openList()
        list.rows().getChildAt(0).performClick()
        // Without the callback flag, a row tap leaves the list open.
        assertFalse(list.isFinishing)
    }

    @Test
    fun newAddressWithTheRegionPickedIsStoredAsDefault() {
        openList().binding.button.performClick()
        val edit = startedScreen<AddressEditActivity>()
        edit.binding.editTwo.setText("赵新")
        edit.binding.editThree.setText("13700000003")
        edit.binding.editOne.setText("中山路8号")
        edit.binding.switchControl.isChecked = true
        edit.binding.text.performClick()
        // Picks index 2, then 1, then 1 on the province, city and district wheels, in that order.
        // Each pick waits for its own wheel to fill. The confirm tap then writes the three names,
        // joined by two spaces, into the region text.
        edit.pick(0, 2)
        edit.pick(1, 1)
        edit.pick(2, 1)
        edit.tapText("确定")
        assertEquals("浙江省  宁波市  江北区", edit.binding.text.text.toString())
        edit.binding.button.performClick()
        AppRule.await { edit.isFinishing }
        // The new row gets id 4, one past the three rows present at the start. Its
        // receiver_address joins region and street with no spaces, unlike the two-space label
        // shown on the form.
        val row = stored(4)!!
        assertEquals("浙江省宁波市江北区中山路8号", row.get("receiver_address").asString)
        assertTrue(row.get("is_default").asBoolean)
        // Saving a new default clears the flag on row 1, so only one address stays default.
        assertFalse(stored(1)!!.get("is_default").asBoolean)
    }

    @Test
    fun emptyFieldOrWrongPhoneShowsTheMessageAndSavesNothing() {
        openList().binding.button.performClick()
        val edit = startedScreen<AddressEditActivity>()
        // The checks run in a fixed order: name, then phone format, then region. Each save stops
        // at the first failing check, so a 7-digit number is refused while an 11-digit one passes
        // on to the region check.
        edit.binding.button.performClick()
        edit.awaitMessage("请输入收货人姓名")
        edit.binding.editTwo.setText("赵新")
        edit.binding.editThree.setText("1370000")
        edit.binding.button.performClick()
        edit.awaitMessage("手机号码格式不正确")
        edit.binding.editThree.setText("13700000003")
        edit.binding.button.performClick()
        edit.awaitMessage("请选择省份")
        // All three refused saves leave the table at its three starting rows.
        assertEquals(3, app.server.table("addresses").size)
    }

    @Test
    fun editedAddressBecomesTheDefault() {
        val list = openList()
        // The edit view inside row 1 opens the form already filled with that address.
        list.rows().getChildAt(1).findViewById<View>(R.id.edit).performClick()
        val edit = startedScreen<AddressEditActivity>()
        assertEquals("李乐", edit.binding.editTwo.text.toString())
        edit.binding.editOne.setText("文二路9号")
        edit.binding.switchControl.isChecked = true
        edit.binding.button.performClick()
        AppRule.await { edit.isFinishing }
        // The street part is stored in address, separately from the combined receiver_address.
        assertEquals("文二路9号", stored(2)!!.get("address").asString)
        assertTrue(stored(2)!!.get("is_default").asBoolean)
        assertFalse(stored(1)!!.get("is_default").asBoolean)
    }

    @Test
    fun deleteAsksFirstThenRemovesTheAddress() {
        openList().rows().getChildAt(1).findViewById<View>(R.id.edit).performClick()
        val edit = startedScreen<AddressEditActivity>()
        edit.tapText("删除")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        AppRule.await { edit.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        // stored returns null once the row with id 2 is gone.
        assertEquals(null, stored(2))
    }
}

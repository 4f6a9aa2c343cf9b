/*
 * Tests the collected-products tab hosted in an activity, reading the items loaded from the
 * server's collections table through the list's adapter. A pull to refresh is simulated by setting
 * the refreshing state and calling the layout's private listener.
 */
package shop.collect

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shop.ui.SkuAdapter
import com.qualeza.fast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRule
import testsupport.hostFragment

/** The collect tab (frame tab 1), hosted as the frame hosts it. */
@RunWith(RobolectricTestRunner::class)
class CollectFragmentTest {
    @get:Rule
    val app = AppRule()

    private fun open(): CollectFragment {
        return hostFragment(CollectFragment())
    }

    /**
     * Casts to the adapter type the list is expected to use; any other adapter fails the cast.
     */
    private val CollectFragment.adapter get() = binding.recyclerView.adapter as SkuAdapter

    /** What a pull on the list does. */
    private fun pull(refresh: SwipeRefreshLayout) {
        // The listener field is private, so it is read by reflection; a null listener fails the
        // cast.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        field.isAccessible = true
        refresh.isRefreshing = true
        (field.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun signedInUserSeesCollectedProductsAndARemovedOneGoesOnPull() {
        app.login()
        val fragment = open()
        AppRule.await { fragment.adapter.data.size == 2 }
        assertEquals(listOf("卫衣 连帽", "Air 跑鞋 101"), fragment.adapter.data.map { it.name })
        // Removing the row on the server leaves the list as it is until a pull reloads it.
        app.server.table("collections").removeIf { it.get("product_id").asString == "4" }
        pull(fragment.binding.swipeRefresh)
        AppRule.await { fragment.adapter.data.size == 1 }
        // The refresh indicator is expected to be off once the reload has answered.
        assertFalse(fragment.binding.swipeRefresh.isRefreshing)
        val row = fragment.binding.recyclerView.getChildAt(0)
        assertEquals("Air 跑鞋 101", row.findViewById<TextView>(R.id.skuName).text.toString())
    }

    @Test
    fun nothingCollectedShowsTheEmptyView() {
        app.login()
        app.server.table("collections").clear()
        val fragment = open()
        // The empty view carries its button and is the recycler's only child.
        AppRule.await { fragment.adapter.hasEmptyView() && fragment.adapter.emptyLayout!!.findViewById<View>(R.id.emptyButton) != null && fragment.binding.recyclerView.childCount == 1 }
        assertTrue(fragment.adapter.data.isEmpty())
    }

    @Test
    fun signedOutUserLoadsNothing() {
        val fragment = open()
        // With a condition that is always true, await returns after a single 10 ms looper round,
        // which gives a request the chance to answer before the empty data is asserted.
        AppRule.await(1) { true }
        assertTrue(fragment.adapter.data.isEmpty())
        assertFalse(fragment.loginHandled)
    }
}

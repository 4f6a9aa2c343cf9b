package app.shop.ui

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.qualeza.fast.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppRule
import testsupport.hostFragment

/** The shop home (frame tab 0), hosted as the frame hosts it. */
@RunWith(RobolectricTestRunner::class)
class ShopFragmentTest {
    @get:Rule
    val app = AppRule()

    private fun open(): ShopFragment {
        val fragment = hostFragment(ShopFragment())
        AppRule.await { fragment.mViewBinding.tabLayout.tabCount == 3 }
        return fragment
    }

    @Test
    fun homeShowsEntriesTabsAndTheRecommendListPageByPage() {
        val fragment = open()
        val binding = fragment.mViewBinding
        assertEquals(listOf("推荐", "鞋", "服饰"), (0 until 3).map { binding.tabLayout.getTabAt(it)!!.text.toString() })
        assertEquals(5, binding.recyclerView.adapter!!.itemCount)
        assertEquals("跑鞋", (binding.viewFlipper.getChildAt(0) as TextView).text.toString())
        val list = fragment.childFragmentManager.fragments.filterIsInstance<ShopListFragment>().first { it.isVisible }
        val adapter = list.mViewBinding.recyclerView.adapter as SkuAdapter
        AppRule.await { adapter.data.size == 4 }
        assertEquals("Air 跑鞋 101", adapter.data[0].name)
        adapter.loadMoreModule.loadMoreToLoading()
        AppRule.await { adapter.data.size == 7 }
        val row = list.mViewBinding.recyclerView.getChildAt(0)
        assertEquals("¥699.0", row.findViewById<TextView>(R.id.skuPrice).text.toString())
    }

    @Test
    fun aPullShowsEachSearchHintOnce() {
        val binding = open().mViewBinding
        // what a pull on the home does
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        binding.mRefresh.isRefreshing = true
        (listener.get(binding.mRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppRule.await { !binding.mRefresh.isRefreshing }
        val hints = (0 until binding.viewFlipper.childCount).map { (binding.viewFlipper.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("跑鞋", "卫衣"), hints)
    }
}

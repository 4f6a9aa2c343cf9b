/*
 * Reaches the brand zone the way a user does. It routes to product detail for sku 101, builds
 * GetSkuActivity from the intent that routing started, waits for its title, taps the brand row,
 * and builds ZoneActivity from the intent the detail screen started. The zone lists the brand's
 * products in pages: four first, then five in total. The second test cuts the network during a
 * load-more and checks that the failed page is requested again once the network is back.
 */
package com.qualeza.fast.component_shop

import android.net.ConnectivityManager
import app.shop.ui.SkuAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_shop.detail.GetSkuActivity
import com.qualeza.fast.component_shop.zone.ZoneActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule

/** The brand zone, opened from product detail's brand row. */
@RunWith(RobolectricTestRunner::class)
class ZoneActivityTest {
    @get:Rule
    val app = AppRule()

    private fun openZone(): ZoneActivity {
        ARouter.getInstance().build("/shop/get/detail").withString("sku_id", "101").greenChannel().navigation()
        val detail = Robolectric.buildActivity(GetSkuActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        // Waits for the title, so the product data has arrived before the brand row is tapped.
        AppRule.await { detail.mViewBinding.mTextTitle.text.isNotEmpty() }
        detail.mViewBinding.mBrandContainer.performClick()
        return Robolectric.buildActivity(ZoneActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
    }

    @Test
    fun brandZoneShowsTheBrandAndItsProductsPageByPage() {
        val zone = openZone()
        val adapter = zone.mViewBinding.recyclerView.adapter as SkuAdapter
        AppRule.await { adapter.data.size == 4 }
        assertEquals("快步", zone.findViewById<android.widget.TextView>(com.qualeza.fast.R.id.titleId).text.toString())
        assertEquals("专业跑鞋", zone.mViewBinding.mTextIntroduction.text.toString())
        // scrolling to the list's end loads the next page
        zone.mViewBinding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        AppRule.await { adapter.data.size == 5 }
        assertEquals("双肩包", adapter.data[4].name)
    }

    @Test
    fun aPageThatFailedOfflineIsAskedForAgain() {
        val zone = openZone()
        val adapter = zone.mViewBinding.recyclerView.adapter as SkuAdapter
        AppRule.await { adapter.data.size == 4 }
        val manager = zone.getSystemService(ConnectivityManager::class.java)
        // The current network info is kept so it can be restored after the offline attempt.
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        connectivity.setActiveNetworkInfo(null)
        adapter.loadMoreModule.loadMoreToLoading()
        // With no active network, the page request fails and the load-more status becomes Fail.
        AppRule.await { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        connectivity.setActiveNetworkInfo(network)
        // A second load-more after the network is restored asks for the same page again, so the
        // fifth product arrives instead of being skipped.
        adapter.loadMoreModule.loadMoreToLoading()
        AppRule.await { adapter.data.size == 5 }
        assertEquals("双肩包", adapter.data[4].name)
    }
}

/*
 * Opens the trade-record screen directly with a sku_id extra and reads the loaded records from its
 * TradeRecordAdapter. Product 101 has five records served four per page: the first load gives
 * four, one load-more gives the fifth, and a further load-more ends the list without adding rows.
 * Product 102 lists only its own single record.
 */
package com.qualeza.fast.component_shop

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.main.feature.shop.record.TradeRecordAdapter
import com.qualeza.fast.component_shop.record.RecordActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppRule

/** Trade records, opened from product detail by Intent with the product's sku_id. */
@RunWith(RobolectricTestRunner::class)
class RecordActivityTest {
    @get:Rule
    val app = AppRule()

    private fun open(skuId: String): TradeRecordAdapter {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecordActivity::class.java).putExtra("sku_id", skuId)
        val activity = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
        return activity.mViewBinding.recyclerView.adapter as TradeRecordAdapter
    }

    @Test
    fun recordsOfTheProductPageByPage() {
        val adapter = open("101")
        AppRule.await { adapter.data.size == 4 }
        assertEquals("张**", adapter.data[0].user_name)
        // loadMoreToLoading starts the next page, as a scroll to the end would.
        adapter.loadMoreModule.loadMoreToLoading()
        AppRule.await { adapter.data.size == 5 }
        adapter.loadMoreModule.loadMoreToLoading()
        // The end of the list may show either as a hidden end view or as the End status, so the
        // wait accepts both.
        AppRule.await { adapter.loadMoreModule.isLoadEndMoreGone || adapter.loadMoreModule.loadMoreStatus == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End }
        assertEquals(5, adapter.data.size)
    }

    @Test
    fun otherProductHasOnlyItsOwnRecords() {
        val adapter = open("102")
        AppRule.await { adapter.data.isNotEmpty() }
        assertEquals(listOf("孙**"), adapter.data.map { it.user_name })
    }
}

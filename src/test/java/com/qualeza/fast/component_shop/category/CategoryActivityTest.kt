package com.qualeza.fast.component_shop.category

import android.widget.RadioButton
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_shop.category.index.CategoryActivity
import com.qualeza.fast.component_shop.entity.category.CategoryBean
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import shop.category.index.CategoryAdapter
import testsupport.AppRule

/** Category index, the route /shop/category/index. */
@RunWith(RobolectricTestRunner::class)
class CategoryActivityTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun brandsFirstThenSeriesGroupedUnderTheirBrands() {
        val postcard = ARouter.getInstance().build("/shop/category/index")
        LogisticsCenter.completion(postcard)
        assertEquals(CategoryActivity::class.java, postcard.destination)
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        val adapter = activity.mViewBinding.recyclerView.adapter as CategoryAdapter
        AppRule.await { adapter.data.size == 2 }
        assertEquals(listOf("快步", "经典"), adapter.data.map { it.name })
        // the series tab: hot series first, then each brand's series under its header
        AppRule.await {
            (activity.mViewBinding.radioGroup.getChildAt(1) as RadioButton).isChecked = true
            adapter.data.size == 6
        }
        assertEquals(listOf("热门", "疾风", "快步", "疾风", "经典", "复古"), adapter.data.map { if (it.viewType == CategoryBean.TYPE_HEAD) it.headName else it.name })
    }

    @Test
    fun aTabPickedBeforeTheListsArriveShowsItsListOnceTheyDo() {
        // created: the tabs are there and the lists asked for, not yet answered
        val activity = Robolectric.buildActivity(CategoryActivity::class.java).create().get()
        (activity.mViewBinding.radioGroup.getChildAt(1) as RadioButton).isChecked = true
        val adapter = activity.mViewBinding.recyclerView.adapter as CategoryAdapter
        AppRule.await { adapter.data.size == 6 }
        assertEquals("热门", adapter.data[0].headName)
    }
}

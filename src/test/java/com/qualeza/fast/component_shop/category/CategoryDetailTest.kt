package com.qualeza.fast.component_shop.category

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.shop.ui.SkuAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.R
import com.qualeza.fast.component_shop.category.detail.CategoryDetailActivity
import com.qualeza.fast.component_shop.category.index.CategoryActivity
import com.qualeza.fast.component_shop.detail.GetSkuActivity
import com.qualeza.fast.component_shop.search.SearchActivity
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
import shop.category.filter.BrandFilterFragment
import shop.category.filter.CategoryFilterDialog
import shop.category.filter.PriceFilterFragment
import testsupport.AppRule
import testsupport.AppRule.Companion.await

/** Category detail (/shop/category/detail) and its filter dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CategoryDetailTest {
    @get:Rule
    val app = AppRule()

    private fun started(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun open(intent: Intent): CategoryDetailActivity {
        val detail = Robolectric.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
        await { ids(detail).isNotEmpty() }
        return detail
    }

    /** The brand 快步 chosen on the category index. */
    private fun openBrand(): CategoryDetailActivity {
        val brands = Robolectric.buildActivity(CategoryActivity::class.java).setup().get().mViewBinding.recyclerView
        await { brands.childCount == 2 }
        brands.getChildAt(0).performClick()
        return open(started())
    }

    private fun rows(detail: CategoryDetailActivity) = (detail.binding.recyclerView.adapter as SkuAdapter).data

    private fun ids(detail: CategoryDetailActivity) = rows(detail).map { it.id }

    private fun tags(detail: CategoryDetailActivity) = with(detail.binding.categoryLayout) { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }

    private fun filter(detail: CategoryDetailActivity): CategoryFilterDialog {
        detail.binding.filterLayout.getChildAt(4).performClick()
        var dialog: CategoryFilterDialog? = null
        await {
            dialog = detail.supportFragmentManager.findFragmentByTag("CategoryFilterDialog") as CategoryFilterDialog?
            dialog?.isAdded == true && dialog!!.childFragmentManager.fragments.size == 2
        }
        return dialog!!
    }

    private inline fun <reified T> CategoryFilterDialog.page(): T = childFragmentManager.fragments.filterIsInstance<T>().first()

    private fun CategoryFilterDialog.brands() = page<BrandFilterFragment>().binding.rootRecyclerView.also { r -> await { r.childCount == 2 } }

    @Test
    fun brandListSortsLoadsMoreOpensSearchAndAProduct() {
        val detail = openBrand()
        assertEquals(listOf("快步"), tags(detail))
        assertEquals(listOf("101", "102", "4", "6"), ids(detail))
        (detail.binding.recyclerView.adapter as SkuAdapter).loadMoreModule.loadMoreToLoading()
        await { ids(detail).size == 5 }
        // the bar taken off the screen and put back keeps its tabs
        val bar = detail.binding.filterLayout
        (bar.parent as ViewGroup).apply { val at = indexOfChild(bar); removeView(bar); addView(bar, at) }
        // the price tab: its first tap sorts the dearest first
        detail.binding.filterLayout.getChildAt(3).performClick()
        await { ids(detail) == listOf("102", "101", "4", "7") }
        detail.binding.categoryLayout.performClick()
        assertEquals(SearchActivity::class.java.name, started().component!!.className)
        await { detail.binding.recyclerView.childCount > 0 }
        detail.binding.recyclerView.getChildAt(0).performClick()
        val product = started()
        assertEquals(GetSkuActivity::class.java.name, product.component!!.className)
        assertEquals("102", product.getStringExtra("sku_id"))
    }

    @Test
    fun aSeriesOfTheIndexListsItsProducts() {
        val index = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        val rows = index.mViewBinding.recyclerView
        await {
            (index.mViewBinding.radioGroup.getChildAt(1) as RadioButton).isChecked = true
            rows.childCount == 6
        }
        // 热门 → 疾风
        rows.getChildAt(1).performClick()
        assertEquals(listOf("101", "102"), ids(open(started())))
    }

    @Test
    fun aCouponsUseNowListsTheProductsOfItsCategory() {
        // as the coupon list's 立即使用 opens it, for 运动鞋专享券 (category 鞋)
        ARouter.getInstance().build("/shop/category/detail").withInt("category_type", 2).withString("category_coupon_id", "1").greenChannel().navigation()
        assertEquals(listOf("101", "102", "3"), ids(open(started())))
    }

    @Test
    fun filterAppliesBrandAndPriceThenResets() {
        ARouter.getInstance().build("/shop/category/detail").greenChannel().navigation()
        val detail = open(started())
        assertEquals(listOf("101", "102", "3", "4"), ids(detail))
        var dialog = filter(detail)
        dialog.brands().getChildAt(1).performClick()
        dialog.page<PriceFilterFragment>().binding.recyclerView.getChildAt(0).performClick()
        dialog.requireView().findViewById<View>(R.id.firstButtonId).performClick()
        // brand 经典 (3 and 5) at 0 to 300: only 5
        await { ids(detail) == listOf("5") }
        assertEquals(listOf("经典"), tags(detail))
        dialog = filter(detail)
        assertTrue(dialog.brands().getChildAt(1).findViewById<View>(R.id.brandName).isSelected)
        dialog.requireView().findViewById<View>(R.id.secondButtonId).performClick()
        assertFalse(dialog.brands().getChildAt(1).findViewById<View>(R.id.brandName).isSelected)
        assertEquals("", dialog.page<PriceFilterFragment>().binding.secondEditText.text.toString())
        dialog.requireView().findViewById<View>(R.id.firstButtonId).performClick()
        await { ids(detail) == listOf("101", "102", "3", "4") }
        assertEquals(emptyList<String>(), tags(detail))
    }

    @Test
    fun removingABrandTagDropsThatBrand() {
        ARouter.getInstance().build("/shop/category/detail").greenChannel().navigation()
        val detail = open(started())
        val dialog = filter(detail)
        dialog.brands().getChildAt(0).performClick()
        dialog.brands().getChildAt(1).performClick()
        val unfiltered = rows(detail).first()
        dialog.requireView().findViewById<View>(R.id.firstButtonId).performClick()
        assertEquals(listOf("快步", "经典"), tags(detail))
        // both brands list the same ids as no filter: their answer shows as freshly parsed rows
        await { rows(detail).first() !== unfiltered }
        detail.binding.categoryLayout.getChildAt(1).performClick()
        // brand 快步 only
        await { ids(detail) == listOf("101", "102", "4", "6") }
        assertEquals(listOf("快步"), tags(detail))
    }

    @Test
    fun removingTheCategoryTagDropsItsKeyword() {
        val detail = openBrand()
        detail.binding.categoryLayout.getChildAt(0).performClick()
        await { ids(detail) == listOf("101", "102", "3", "4") }
        assertEquals(emptyList<String>(), tags(detail))
    }
}

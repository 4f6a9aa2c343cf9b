/*
 * Shows orders as a tabbed ViewPager of four OrderListFragment pages, one per order status. The
 * pager opens at the page given by the routed "index" extra. initData builds the pager before the
 * tabs because the TabLayout takes its tabs from the pager's adapter.
 */
package com.qualeza.fast.component_order.record.index

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import common.pager.FragmentListPagerAdapter
import app.base.BaseActivity2
import app.base.Task
import com.qualeza.fast.R
import app.order.databinding.ActivityOrderListBinding
import app.order.list.OrderListFragment

@Route(path = "/order/list")
class OrderListActivity : BaseActivity2<ActivityOrderListBinding, Task<*>>() {
    /**
     * Filled from the "index" extra when the ARouter injector runs; otherwise it stays 0, the
     * first page.
     */
    @Autowired(name = "index")
    @JvmField
    var initialIndex = 0

    override fun initData() {
        setTitleText(getString(R.string.orderTitle))
        setupViewPager()
        setupTabs()
    }

    /**
     * 设置 tab
     */
    private fun setupTabs() {
        // Tab text comes from the order_index_tab array by position, so the array order must match
        // the status order in setupViewPager. getTabAt returns null past the last tab, so any
        // extra strings are ignored.
        mViewBinding.tabs.setupWithViewPager(mViewBinding.vp)

        resources.getStringArray(R.array.order_index_tab)
                .forEachIndexed { index, s ->
                    mViewBinding.tabs.getTabAt(index)?.let { it.text = s }
                }
    }


    private fun setupViewPager() {
        val viewPager = mViewBinding.vp

        val status = arrayOf("done", "un_pay", "un_ship", "shipped")
        val fragmentList = status
                .map { OrderListFragment.FACTORY(it) }

        viewPager.adapter = FragmentListPagerAdapter(
                supportFragmentManager, fragmentList
        )
        // A limit equal to the page count (4) keeps every status page alive while switching tabs.
        viewPager.offscreenPageLimit = fragmentList.size
        // For example, index 2 opens the un_ship page.
        viewPager.currentItem = initialIndex
    }

}

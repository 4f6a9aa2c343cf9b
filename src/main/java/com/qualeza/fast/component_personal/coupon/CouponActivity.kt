/*
 * Runs the coupon screen: a view pager of three coupon lists with matching tabs, plus a code field
 * whose button sends the code to CouponPresent. initData builds the pager before the tabs so
 * setupWithViewPager has pages to make tabs from. The presenter reports back through showMessage,
 * which shows a snackbar.
 */
package com.qualeza.fast.component_personal.coupon

import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseActivity2
import app.personal.coupon.CouponFragment
import app.personal.coupon.CouponMessageView
import app.res.binding2.TabPagerBinding
import app.res2.MiscRes
import app.res2.PersonalStrings
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.google.android.material.tabs.TabLayout
import common.pager.FragmentListPagerAdapter

/**
 * 我的优惠券
 */
class CouponActivity : BaseActivity2<TabPagerBinding, CouponPresent>(), CouponMessageView {
    /**
     * One pager page per entry, in this order; the size also sets how many pages stay alive.
     */
    private val categories = arrayOf("valid", "used", "expired")
    override fun initData() {
        setTitleText(getString(PersonalStrings.personal_coupon_title))
        initPager()
        initTabs()
        initSubmitClick()
    }

    private fun initSubmitClick() {
        mViewBinding.mBtnExchange.setOnClickListener {
            // Trimming means a code of only spaces reaches the presenter empty and is rejected
            // there.
            KeyboardUtil.hideKeyboard(mViewBinding.mEditCode)
            present.exchange(mViewBinding.mEditCode.text.toString().trim())
        }
    }

    private fun initTabs() {
        mViewBinding.mTabLayout.setupWithViewPager(mViewBinding.mViewPager)
        // Retitles tabs by position; names beyond the tab count are skipped because getTabAt
        // returns null.
        for ((index, name) in MiscRes.personal_coupon_tab.let(resources::getStringArray).withIndex())
            mViewBinding.mTabLayout.getTabAt(index)?.setText(name)

        // Tab 0 starts selected without firing the listener, so it is bolded here.
        setTabTextBold(0, true)
        mViewBinding.mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) = Unit

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTextBold(tab.position, false)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabTextBold(tab.position, true)
            }

        })
    }

    private fun setTabTextBold(index: Int, isBold: Boolean) {
        // Relies on TabLayout's inner views: the first child holds one LinearLayout per tab whose
        // second child is the label; another layout fails the casts.
        val layout = mViewBinding.mTabLayout
                .getChildAt(0) as LinearLayout
        val childAt = layout.getChildAt(index) as LinearLayout
        val textView = childAt.getChildAt(1) as TextView
        textView.paint.isFakeBoldText = isBold
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    private fun initPager() {
        mViewBinding.mViewPager.adapter = FragmentListPagerAdapter(supportFragmentManager, categories.map { CouponFragment.FACTORY(it) })
        // Equals the page count (3), so every list stays loaded while swiping.
        mViewBinding.mViewPager.offscreenPageLimit = categories.size
    }
}

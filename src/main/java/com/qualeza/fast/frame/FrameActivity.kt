/*
 * Hosts the main screen, a view pager of three fragments kept in step with a bottom navigation
 * bar, and asks for runtime permissions on start. The nav listener moves the pager by the selected
 * item's order and picks the status bar colour. VIEW intents from onResume or onNewIntent are
 * parsed into a ResourceBean and passed to ResourceNavigator. Their action is then cleared so a
 * later onResume does not navigate again. An intent with no action instead switches to the tab
 * given by its index extra.
 */
package com.qualeza.fast.frame

import android.Manifest
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R
import app.util.FlagHolder
import app.route.ResourceNavigator
import app.ui.binding2.FrameActivityBinding
import common.pager.FragmentListPagerAdapter
import com.qualeza.fast.module_lib.base.BaseActivity
import com.qualeza.fast.module_res.entity.frame.ResourceBean
import app.personal.home.PersonalFragment
import shop.collect.CollectFragment
import app.shop.ui.ShopFragment
import app.shop.ui.ShopListViewModel
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * 首页架子
 **/
@Route(path = "/app/frame")
class FrameActivity : BaseActivity<FrameActivityBinding, FramePresent>() {
    //获取viewModel
    private val viewModel by lazy {
        // Scoped to this activity with a plain NewInstanceFactory; reselecting a tab calls
        // setRefreshing(true) on it.
        ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[ShopListViewModel::class.java]
    }

    override fun initData() {
        initViewPager()
        initBottomNav()
        requestPermissions()
    }

    fun initBottomNav() {
        mViewBinding.mNavigationView.apply {
            // A null tint list keeps each icon's own colours instead of tinting them.
            this.itemIconTintList = null
            this.selectedItemId = tabIds[0]
            // The pager index comes from the menu item's order, so the menu orders must match the
            // fragment list: 0 shop, 1 collect, 2 personal. Returning true lets the item show as
            // selected.
            setOnNavigationItemSelectedListener {
                //设置当前的页面
                mViewBinding.mViewPager.currentItem = it.order
                //设置状态栏颜色
                if (it.itemId == tabIds[0] || it.itemId == tabIds[1]) {
                    // The first two tabs get a white status bar; the third uses color_background.
                    setStatusBarColor(android.R.color.white)
                } else {
                    setStatusBarColor(R.color.color_background)
                }
                true
            }
            setOnNavigationItemReselectedListener {
                viewModel.setRefreshing(true)
            }
        }

    }

    fun initViewPager() {
        val fragments: List<Fragment> =
            listOf(ShopFragment(), CollectFragment(), PersonalFragment())
        mViewBinding.mViewPager.apply {
            adapter = FragmentListPagerAdapter(supportFragmentManager, fragments)
            // Keeps all three fragments alive so switching tabs does not recreate them.
            offscreenPageLimit = fragments.size
            currentItem = 0
        }
    }

    //申请运行时权限
    fun requestPermissions() {
        XXPermissions.with(this)
            .permission(Permission.Group.STORAGE + Manifest.permission.READ_PHONE_STATE)
            .request(FramePermissionCallback)
    }

    //处理外部 VIEW 跳转
    fun handleIntent(intent: Intent) {
        if (Intent.ACTION_VIEW != intent.action) {
            return
        }
        // Without a data URI there is nothing to parse.
        intent.data ?: return
        //解析
        val bean = ResourceBean()
        // A missing resource_id or url becomes an empty string, while resource_type may stay null.
        bean.resourceable_id = intent.data?.getQueryParameter("resource_id") ?: ""
        bean.resourceable_type = intent.data?.getQueryParameter("resource_type")
        bean.url = intent.data?.getQueryParameter("url") ?: ""
        if (bean.resourceable_type == "webView") {
            // For webView the id query parameter is appended, e.g. resource_id=12 and id=5 give
            // "12&id=5".
            bean.resourceable_id = "${bean.resourceable_id}&id=${intent.data?.getQueryParameter("id")}"
        }
        //跳转到资源页面
        ResourceNavigator.navigate(this, bean)
        //重置intent
        intent.action = null
    }

    companion object {
        /**
         * Menu ids in tab order. Index 0 is the initial selection, and the index extra in
         * onNewIntent picks from here, so it must be 0 to 2.
         */
        private val tabIds: IntArray = intArrayOf(
            R.id.tab_navigation_shop,
            R.id.tab_navigation_collect,
            R.id.tab_navigation_mine
        )
    }

    override fun onBackPressed() {
        // Back never finishes this activity; when it is the task root the whole task moves to the
        // background.
        moveTaskToBack(isTaskRoot)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        // Reset on every new intent before it is routed.
        FlagHolder.enabled = false
        if (intent.action.isNullOrEmpty()) {
            // An intent without an action is a tab switch; index defaults to 0.
            val position = intent.getIntExtra("index", 0)
            mViewBinding.mViewPager.currentItem = position
            // Setting the selection fires the selected listener, which also updates the status bar
            // colour.
            mViewBinding.mNavigationView.selectedItemId = tabIds[position]
        } else {
            handleIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        val intent: Intent = getIntent()
        // onNewIntent does not replace getIntent(). handleIntent clears the action after
        // navigating, so each VIEW intent navigates once.
        handleIntent(intent)
    }

}

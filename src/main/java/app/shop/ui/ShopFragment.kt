/*
 * Shows the shop home screen: a banner carousel, a flipper of search hints, a paged horizontal
 * category grid with a page indicator, and a tab pager with one ShopListFragment per resource. The
 * first resume while attached and every pull-to-refresh call presenter.loadIndex, and the screen
 * is filled through the overridden setAdapter, showIndex, showNames and showResources methods,
 * with onComplete ending the spinner. The grid and its indicator share a ten-item page of two rows
 * by five columns. Both the grid's scroll state and the app bar offset switch pull-to-refresh on
 * and off, and banner taps read presenter.indexData by position.
 */
package app.shop.ui

import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerImageAdapter
import app.base.BaseFragment
import app.decoration.GridSpacingItemDecoration
import app.res.ids.ShopColors
import app.res.ids.ShopDrawables
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils as DensityUtils
import app.route.ResourceNavigator
import app.ui.binding.HomeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.hhl.gridpagersnaphelper.GridPagerSnapHelper
import com.qualeza.fast.component_shop.entity.frame.ShopIndexRsp
import com.qualeza.fast.component_shop.frame.ShopPresent
import com.qualeza.fast.component_shop.search.SearchActivity
import com.qualeza.fast.module_res.entity.frame.ResourceBean
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.indicator.RoundLinesIndicator
import common.pager.FragmentListPagerAdapter
import kotlin.math.ceil
import kotlin.math.floor

class ShopFragment : BaseFragment<HomeBinding, ShopPresent>(), ResourceView {

    companion object

    /**
     * Set on the first resume while attached, so the index loads there only once per fragment
     * instance.
     */
    private var dataLoaded = false

    private val bannerAdapter by lazy {
        BannerImageAdapter()
    }

    override fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        // With a horizontal orientation the span count of 2 is the number of rows, so items fill
        // columns top to bottom and scroll sideways.
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(mContext, 2, RecyclerView.HORIZONTAL, false)
        mViewBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                mContext,
                2,
                14
            )
        )
        mViewBinding.recyclerView.setHasFixedSize(true)
        mViewBinding.recyclerView.adapter = adapter
        mViewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Refresh works only while the grid is idle, so a sideways drag is not taken as a
                // pull; the app bar listener writes the same flag and the last write wins.
                mViewBinding.mRefresh.isEnabled = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        }
        )
        val pagerSnapHelper: GridPagerSnapHelper = object : GridPagerSnapHelper() {
            override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
                // For example, a snap to item 14 gives floor(14 / 10) = 1, so the indicator marks
                // the second page.
                val targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                // keep the page indicator on the page of the snapped item, ten items per page
                mViewBinding.indicatorView
                    .setCurrentIndex(floor(targetSnapPosition / 10.toFloat()).toInt())
                return targetSnapPosition
            }
        }
        // Two rows by five columns make the ten-item page that both the indicator index and the
        // page count in showIndex divide by.
        pagerSnapHelper.setRow(2).setColumn(5).attachToRecyclerView(mViewBinding.recyclerView)
    }

    /**
     * Each name becomes one child of the flipper; the earlier names are removed first.
     */
    override fun showNames(data: List<String>) {
        mViewBinding.viewFlipper.removeAllViews()
        data.forEach {
            val view = TextView(mContext)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_VERTICAL
            params.leftMargin = DensityUtils.dp2px(AppContextHolder.instance.context, 40)
            view.layoutParams = params
            view.setTextColor(androidx.core.content.ContextCompat.getColor(AppContextHolder.instance.context, ShopColors.searchHintText))
            view.textSize = 14f
            view.text = it
            mViewBinding.viewFlipper.addView(view)
        }
    }

    override fun showResources(data: List<ResourceBean>) {
        mViewBinding.mViewPager.apply {
            // This return leaves showResources itself, not just apply, so once the pager has
            // children, later calls change neither the pages nor the tab titles.
            if (childCount > 0) return
            adapter = FragmentListPagerAdapter(childFragmentManager,
                data.map {
                    ShopListFragment.newInstance(it)
                }
            )
            offscreenPageLimit = data.size
        }
        // setupWithViewPager creates the tabs, and they are then renamed by index; getTabAt gives
        // null past the tab count, which the safe call skips.
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.mViewPager)
        data.forEachIndexed { index, resourceBean ->
            mViewBinding.tabLayout.getTabAt(index)?.setText(resourceBean.resourceable_name)
        }

    }

    override fun showIndex(data: ShopIndexRsp) {
        // Null image URLs become empty strings so the list keeps one entry per banner, which lets
        // the click listener index banners by the same position.
        val list = data.banners.map { it.image_url ?: "" }
        mViewBinding.banner.setDatas(list)
        if (list.size > 2) mViewBinding.banner.setBannerGalleryMZ(10 * 2)

        // The page count rounds up, so 23 categories give ceil(2.3) = 3 indicator pages, the last
        // one partly filled.
        mViewBinding.indicatorView
            .setCount(ceil(data.categories.size / 10.toFloat()).toInt())
            .setSelectedDrawable(ShopDrawables.categoryIndicator)
            .reset()
    }

    override fun initData() {
        initBanner()
        addListeners()
    }

    override fun onComplete() {
        mViewBinding.mRefresh.isRefreshing = false
    }

    override fun onPause() {
        super.onPause()
        mViewBinding.viewFlipper.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded && !dataLoaded) {
            dataLoaded = true
            presenter.loadIndex()
        }
        if (isVisible) {
            mViewBinding.viewFlipper.startFlipping()
        }
    }

    private fun addListeners() {
        mViewBinding.mRefresh.setOnRefreshListener {
            presenter.loadIndex()
        }

        mViewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            mViewBinding.mRefresh.isEnabled = verticalOffset >= 0
        })

        mViewBinding.textView.setOnClickListener {
            ARouter.getInstance().build("/shop/category/index").navigation(mActivity)
        }

        mViewBinding.viewFlipper.setOnClickListener {
            startActivity(Intent(mActivity, SearchActivity::class.java))
        }
    }

    private fun initBanner() {
        mViewBinding.banner.run {
            setIndicator(RoundLinesIndicator(this@ShopFragment.mContext))
            setAdapter(bannerAdapter)
            addBannerLifecycleObserver(this@ShopFragment)
            setOnBannerListener { _, position ->
                val res = presenter.indexData!!.banners[position]
                val bean = ResourceBean()
                bean.resourceable_id = "${res.resourceable_id}"
                bean.resourceable_name = res.resourceable_name
                bean.resourceable_type = res.resourceable_type
                bean.title = res.title
                bean.url = res.url
                ResourceNavigator.navigate(mActivity, bean)
            }
        }
    }

}

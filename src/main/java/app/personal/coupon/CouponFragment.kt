/*
 * Lists the coupons of one category taken from the fragment's arguments and acts as CouponView for
 * CouponFtPresent. The first onResume starts a refresh, and pull-to-refresh and load-more then
 * query the presenter with the same category.
 */
package app.personal.coupon

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.qualeza.fast.R
import app.res.binding2.SwipeRefreshBinding
import app.decoration.LinearSpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_personal.coupon.CouponFtPresent

class CouponFragment :
    BaseFragment<SwipeRefreshBinding, CouponFtPresent>(), CouponView {

    /** 优惠券类型 */
    private val category by lazy {
        // A missing argument gives an empty category, and the list still loads with it.
        arguments?.getString(CATEGORY) ?: ""
    }

    override fun isStateLayoutEnabled() = true

    override fun setupAdapter(adapter: BaseQuickAdapter<*, *>) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(
                LinearSpacingItemDecoration(mContext, 8)
            )
            this.adapter = adapter
            adapter.setEmptyView(R.layout.empty_coupon)
            // Next pages use the same category as the first load.
            adapter.loadMoreModule.setOnLoadMoreListener { presenter.loadNextPage(category) }
        }
    }

    override fun initData() {
        setupRefresh()
    }

    override fun onComplete() {
        binding.swipeRefreshRoot.isRefreshing = false
    }

    /**
     * Set on the first resume so that returning to this screen does not reload. After that, only a
     * swipe refreshes the list.
     */
    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (isAdded && !loaded) {
            loaded = true
            presenter.refresh(category)
        }
    }

    /**
     * 设置刷新
     */
    private fun setupRefresh() {
        binding.swipeRefreshRoot.setOnRefreshListener { presenter.refresh(category) }
    }

    /**
     * 伴生对象，创建实例
     */
    companion object FACTORY {
        operator fun invoke(category: String): CouponFragment {
            val fragment = CouponFragment()
            fragment.arguments = Bundle().apply {
                this.putString(CATEGORY, category)
            }
            return fragment
        }

        /**
         * The factory writes this key and the lazy property reads it, so the two always agree.
         */
        private const val CATEGORY = "coupon_category"
    }
}

/*
 * Shows a pull-to-refresh, load-more list of balance records whose data comes from
 * BalanceDetailPresent. The presenter builds the adapter and passes it back through
 * onAdapterBound, which attaches the layout manager, the divider, the empty view and the load-more
 * callback. Pull-to-refresh calls presenter.refresh. onComplete stops the refresh spinner and
 * onMessage shows errors in a snackbar.
 */
package com.qualeza.fast.component_balance.detail

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.main.modules.balance.StringIds
import app.balance.adapter.BalanceListener
import app.resources.binding.RefreshListBinding
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.chad.library.adapter.base.BaseQuickAdapter

class BalanceDetailActivity : BaseActivity2<RefreshListBinding, BalanceDetailPresent>(),
    BalanceListener {
    override fun onAdapterBound(adapter: BaseQuickAdapter<*, *>) {
        // 列表填充
        mViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BalanceDetailActivity)
            addItemDecoration(DividerItemDecoration(
                this@BalanceDetailActivity,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! means a missing divider drawable throws here instead of drawing no
                // divider.
                setDrawable(ContextCompat.getDrawable(AppContextHolder.get().context, DrawableIds.loadingIcon)!!)
            })
            this.adapter = adapter
            adapter.setEmptyView(LayoutIds.emptyLayout)
            // Scrolling to the end calls presenter.loadMore, which appends the next page to this
            // same adapter.
            adapter.loadMoreModule.setOnLoadMoreListener { presenter.loadMore() }
        }
    }

    override fun initData() {
        setTitleText(getString(StringIds.balanceDetailTitle))
        setupRefresh()
    }

    override fun isStateLayoutEnabled(): Boolean {
        return true
    }

    private fun setupRefresh() {
        mViewBinding.mRefresh.setOnRefreshListener { presenter.refresh() }
    }

    override fun onMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    override fun onComplete() {
        // Refresh calls this on both success and failure, so the spinner stops either way.
        mViewBinding.mRefresh.isRefreshing = false
    }
}

/*
 * Shows system notices in a swipe-to-refresh list. The presenter builds the adapter and passes it
 * back through initAdapter. Pull-to-refresh and reaching the end of the list are forwarded to the
 * presenter's refresh and loadMore. The presenter calls onComplete after a refresh succeeds or
 * fails, which stops the spinner.
 */
package com.qualeza.fast.component_personal.message.system

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import app.res2.PersonalDrawables
import app.res2.PersonalStrings
import app.res.binding2.RecyclerSwipeBinding
import app.message.notice.SystemNoticeCallback
import com.chad.library.adapter.base.BaseQuickAdapter

class SystemNoticeActivity : BaseActivity2<RecyclerSwipeBinding, SystemNoticePresent>(), SystemNoticeCallback {

    override fun isStateLayoutEnabled() = true

    override fun initData() {
        setTitleText(getString(PersonalStrings.noticeTitle))

        setRefreshListener()
    }

    fun setRefreshListener() {
        mViewBinding.mRefresh.setOnRefreshListener { present.refresh() }
    }

    override fun onComplete() {
        mViewBinding.mRefresh.isRefreshing = false
    }

    override fun initAdapter(adapter: BaseQuickAdapter<*, *>) {
        with(mViewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(this@SystemNoticeActivity)
            // The divider drawable comes from the application context and is force-unwrapped, so a
            // missing drawable throws here.
            addItemDecoration(DividerItemDecoration(this@SystemNoticeActivity, LinearLayoutManager.VERTICAL)
                .apply { setDrawable(ContextCompat.getDrawable(AppContextHolder.get().context, PersonalDrawables.divider)!!) })
            this.adapter = adapter
        }

        // The adapter's data is managed by the presenter, so paging only asks it for the next
        // page.
        adapter.loadMoreModule.setOnLoadMoreListener { present.loadMore() }
    }
}

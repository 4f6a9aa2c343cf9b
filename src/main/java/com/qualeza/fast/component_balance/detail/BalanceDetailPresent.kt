/*
 * Loads paged trade records into a BalanceAdapter and shares the page counter between refresh and
 * loadMore. start must run first, because it creates the lateinit adapter, hands it to the view
 * and then requests page 1. refresh resets page to 1 and replaces the list. loadMore requests the
 * following page, appends it, and marks the end when a page comes back empty.
 */
package com.qualeza.fast.component_balance.detail

import app.balance.adapter.BalanceAdapter
import app.balance.api.BalanceApiProvider
import com.chad.library.adapter.base.BaseQuickAdapter

class BalanceDetailPresent : BalanceDetailContract.Present() {
    private lateinit var mAdapter: BalanceAdapter

    /**
     * Number of the last requested page, counting from 1.
     */
    private var page = 1

    override fun start() {
        initAdapter()
        refresh()
    }

    private fun initAdapter() {
        // refresh and loadMore both use mAdapter, so calling either before initAdapter throws
        // UninitializedPropertyAccessException.
        mAdapter = BalanceAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        }
        view.onAdapterBound(mAdapter)
    }

    // 下一页
    fun loadMore() {
        // page is incremented before the call and rolled back on failure, so a retried
        // load-more asks for the same page again.
        val next = ++page
        request.requestMultiMode(
            BalanceApiProvider.balanceApi.getTradeRecords(next),
            { _, list ->
                // the error view's retry sends this same page again
                page = next
                // A null or empty page is taken as the last one, so the list is marked ended
                // instead of appended.
                if (list.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mAdapter.addData(list)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
            },
            { _, _ ->
                if (page == next) page--
                mAdapter.loadMoreModule.loadMoreFail()
            },
            false
        )
    }

    // 从第一页刷新
    fun refresh() {
        // 1.also { page = it } sets page to 1 before the request, so the next loadMore asks for
        // page 2.
        request.requestMultiMode(
            BalanceApiProvider.balanceApi.getTradeRecords(1.also { page = it }),
            { _, list ->
                mAdapter.setList(list)
                // Stops the refresh spinner after setList has replaced the whole list.
                view.onComplete()
            },
            { _, message ->
                view.onMessage(message)
                view.onComplete()
            },
            true
        )
    }

    companion object
}

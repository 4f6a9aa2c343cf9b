/*
 * Loads system notices into a SystemNoticeAdapter and opens a notice's resource when it is tapped.
 * start builds the adapter, hands it to the view, then runs the first refresh. setupAdapter must
 * run before refresh or loadMore, because both use the lateinit mAdapter. refresh replaces the
 * whole list, while loadMore asks for items after the last loaded id and appends them.
 */
package com.qualeza.fast.component_personal.message.system

import androidx.collection.ArrayMap
import app.personal.api.ApiManager
import app.message.notice.SystemNoticeAdapter
import app.route.ResourceNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.module_res.entity.frame.ResourceBean

class SystemNoticePresent : SystemNoticeContract.Present() {

    private lateinit var mAdapter: SystemNoticeAdapter

    /**
     * Sent as the last request flag; `also` returns the current value before clearing it, so the
     * first refresh passes true and every later one passes false.
     */
    private var firstLoad = true

    fun setupAdapter() {
        mAdapter = SystemNoticeAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)

            setOnItemClickListener { _, _, position ->
                val bean = ResourceBean().apply {
                    resourceable_id = data[position].resourceable_id
                    resourceable_name = data[position].resourceable_name
                    resourceable_type = data[position].resourceable_type
                    title = data[position].title
                    url = data[position].url
                }

                ResourceNavigator.navigate(this@SystemNoticePresent.mContext, bean)
            }
        }

        view.initAdapter(mAdapter)
    }

    override fun start() {
        setupAdapter()
        refresh()
    }

    fun refresh() {
        request.requestMultiPlain(
            ApiManager.api.getSystemMessages(ArrayMap()),
            { _, it ->
                mAdapter.run {
                    setList(it)
                    // If the first page doesn't fill the screen, load-more is switched off so it
                    // isn't triggered right away.
                    loadMoreModule.checkDisableLoadMoreIfNotFullPage()
                }

                view.onComplete()
            },
            { code, message ->
                view.onComplete()
            },
            firstLoad.also { firstLoad = false })
    }

    fun loadMore() {
        request.requestPlain(
            ApiManager.api.getSystemMessages(ArrayMap<String, Int>().apply {
                // The id of the last loaded item is the paging cursor, so this needs a non-empty
                // list.
                put("separate_id", mAdapter.data.last().id)
                put("prepend", 0)
            }),
            { _, it ->
                if (it.isNullOrEmpty())
                    // A null or empty page means there is nothing more to load, so the end-of-list
                    // footer is shown.
                    mAdapter.loadMoreModule.loadMoreEnd()
                else
                    mAdapter.run { addData(it); loadMoreModule.loadMoreComplete() }
            },
            { code, message ->
                mAdapter.loadMoreModule.loadMoreFail()
            },
            false)
    }
}

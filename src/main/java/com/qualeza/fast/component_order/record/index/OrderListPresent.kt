/*
 * Fetches pages of orders for one status into an OrderListAdapter and turns row taps into
 * OrderListView calls. start only builds the adapter and hands it to the view. refresh loads page
 * 1 and replaces the list, and loadMore appends the pages after it. Both methods share the page
 * counter, so refresh has to run first for the pages to follow on from 1.
 */
package com.qualeza.fast.component_order.record.index

import android.view.View
import androidx.collection.ArrayMap
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.order.api.OrderApiProvider
import app.order.list.OrderListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qualeza.fast.component_order.entity.order.OrderListRsp

class OrderListPresent() : OrderListContract.Present() {
    /**
     * Set by initAdapter; every other method throws UninitializedPropertyAccessException if it is
     * called before that.
     */
    private lateinit var mAdapter: OrderListAdapter

    /**
     * Last page requested; refresh resets it to 1 and loadMore raises it by one.
     */
    var page = 1

    private var firstLoad = true


    fun initAdapter() {
        mAdapter = OrderListAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            setOnItemClickListener(ItemClickListener(this, this@OrderListPresent))
            setOnItemChildClickListener(PayClickListener(this, this@OrderListPresent))
        }
        view.setupAdapter(mAdapter)
    }


    /**
     * Increments page before sending, so the first call after refresh asks for page 2. The counter
     * is rolled back on error, so a retry requests the same page.
     */
    fun loadMore(status: String) {
        val queryParams = ArrayMap<String, String>().apply {
            put("sort", status)
            page++
            put("page", page.toString())
        }
        val next = page
        // Example: after refresh, page is 1, so this call sends page 2 with next = 2. If it fails
        // while page is still 2, page drops back to 1 and the next loadMore asks for 2 again. If a
        // refresh reset page in the meantime, the rollback is skipped.
        request.requestMultiMode(
            OrderApiProvider.getApi().getOrderList(queryParams),
            object : SuccessCallback<List<OrderListRsp>> {
                override fun onSuccess(t: String?, data: List<OrderListRsp>?) {
                    // the error view's retry sends this same page again
                    page = next
                    // A null or empty page marks the end, so the adapter stops asking for more.
                    if (data.isNullOrEmpty()) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.addData(data)
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            },
            object : ErrorCallback {
                override fun onError(code: Int, msg: String?) {
                    if (page == next) page--
                    mAdapter.loadMoreModule.loadMoreFail()
                }
            },
            false
        )
    }


    fun removeItem(index: Int) {
        // index must be a valid position in the adapter data; notifyItemRemoved animates just that
        // row instead of redrawing the whole list.
        mAdapter.data.removeAt(index)
        mAdapter.notifyItemRemoved(index)
    }


    fun refresh(status: String) {
        val queryParams = ArrayMap<String, String>().apply {
            put("sort", status)
            page = 1
            put("page", page.toString())
        }
        request.requestMultiMode(
            OrderApiProvider.getApi().getOrderList(queryParams),
            object : SuccessCallback<List<OrderListRsp>> {
                override fun onSuccess(t: String?, data: List<OrderListRsp>?) {
                    mAdapter.setList(data)
                    // Stops the adapter from firing load-more by itself when the first page does
                    // not fill the screen.
                    mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                    view.onComplete()
                }
            },
            object : ErrorCallback {
                // The current list stays as it was; the message is shown and the refresh indicator
                // is stopped.
                override fun onError(code: Int, message: String) {
                    view.showMessage(message)
                    view.onComplete()
                }
            },
            // true only for the very first request
            firstLoad.also { firstLoad = false }
        )
    }


    override fun start() {
        initAdapter()
    }

    class ItemClickListener(private val adapter: OrderListAdapter, private val present: OrderListPresent) : OnItemClickListener {
        override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            // Hands the tapped row and its position to the view so it can open the detail.
            present.view.openDetail(adapter.data[i], i)
        }
    }

    class PayClickListener(private val adapter: OrderListAdapter, private val present: OrderListPresent) : OnItemChildClickListener {

        override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            val orderListRsp = adapter.data[i]
            // Pay opens only for a "mall_order" with status 0 or a "shoe_order" with status 1,
            // passing 0 or 1 respectively; any other kind or status is ignored.
            when (orderListRsp.order_service_kind) {
                "mall_order" -> {
                    if (orderListRsp.status == 0) {
                        present.view.openPay(orderListRsp.id, 0)
                    }
                }
                "shoe_order" -> {
                    if (orderListRsp.status == 1) {
                        present.view.openPay(orderListRsp.id, 1)
                    }
                }
            }
        }
    }

    companion object
}

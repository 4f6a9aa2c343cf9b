/*
 * Loads orders of the fixed "other" sort into an OrderListAdapter for OtherOrderView, page by
 * page. start builds the adapter, hands it to the view, then refreshes, in that order because the
 * refresh callbacks write into the adapter. refresh reloads page 1 and replaces the list, and
 * loadMore appends later pages; both share the page counter. Tapping a row opens its detail with
 * the row's position, which removeItem later uses.
 */
package com.qualeza.fast.component_order.record.other

import android.view.View
import androidx.collection.ArrayMap
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.order.api.OrderApiProvider
import app.order.list.OrderListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qualeza.fast.component_order.entity.order.OrderListRsp

class OtherOrderPresent() : OtherOrderContract.Present() {
    /**
     * Created by initAdapter; any other method used before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: OrderListAdapter

    var page = 1

    private var firstLoad = true


    fun initAdapter() {
        mAdapter = OrderListAdapter().apply {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            setOnItemClickListener(ItemClickListener(this, this@OtherOrderPresent))
        }
        view.setAdapter(mAdapter)
    }


    /**
     * Page is incremented before the request and restored on error, so a retry requests the same
     * page.
     */
    fun loadMore() {
        val queryParams = ArrayMap<String, String>().apply {
            put("sort", "other")
            page++
            put("page", page.toString())
        }
        val next = page
        // next keeps the page this call sent. A failure rolls page back, say from 3 to 2, only if
        // no refresh or other loadMore changed it in between, so the next loadMore asks for 3
        // again.
        request.requestMultiMode(
            OrderApiProvider.getApi().getOrderList(queryParams),
            object : SuccessCallback<List<OrderListRsp>> {
                override fun onSuccess(t: String?, data: List<OrderListRsp>?) {
                    // the error view's retry sends this same page again
                    page = next
                    // A null or empty page ends load-more for this list.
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
        // index comes from the detail screen's result and must still be a valid position; only
        // that row is animated out.
        mAdapter.data.removeAt(index)
        mAdapter.notifyItemRemoved(index)
    }


    fun refresh() {
        val queryParams = ArrayMap<String, String>().apply {
            put("sort", "other")
            page = 1
            put("page", page.toString())
        }
        request.requestMultiMode(
            OrderApiProvider.getApi().getOrderList(queryParams),
            object : SuccessCallback<List<OrderListRsp>> {
                override fun onSuccess(t: String?, data: List<OrderListRsp>?) {
                    mAdapter.setList(data)
                    // Keeps load-more from starting on its own when page 1 does not fill the
                    // screen.
                    mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
                    view.onComplete()
                }
            },
            object : ErrorCallback {
                // On failure the old list stays and the user only sees the message.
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
        refresh()
    }

    class ItemClickListener(private val adapter: OrderListAdapter, private val present: OtherOrderPresent) : OnItemClickListener {
        override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            present.view.openOrderDetail(adapter.data[i], i)
        }
    }

    companion object
}

/*
 * Lists orders of the "other" sort with pull-to-refresh and load-more, all driven by
 * OtherOrderPresent. The presenter hands in its adapter through setAdapter. Refresh gestures and
 * load-more calls go back to the presenter, and onComplete stops the spinner. Tapping a row opens
 * the order detail for a result, and an OK result carrying an index removes that row from the
 * list.
 */
package com.qualeza.fast.component_order.record.other

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.qualeza.fast.R
import app.order.databinding.ActivityOtherOrderBinding
import app.decoration.LinearSpacingItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.qualeza.fast.component_order.entity.order.OrderListRsp

@Route(path = "/order/other")
class OtherOrderActivity : BaseActivity2<ActivityOtherOrderBinding, OtherOrderPresent>(), OtherOrderView {


    override fun initData() {
        setTitleText(getString(R.string.inspectTitle))
        setupRefresh()
    }


    private fun setupRefresh() {
        mViewBinding.mRefresh.setOnRefreshListener {
            presenter.refresh()
        }
    }


    override fun isStateLayoutEnabled(): Boolean {
        return true
    }


    override fun setAdapter(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.rvContent.run {
            layoutManager = LinearLayoutManager(this@OtherOrderActivity)
            addItemDecoration(LinearSpacingItemDecoration(this@OtherOrderActivity, 8, true))
            this.adapter = adapter
        }
        // Load-more is wired here, once the adapter exists, so reaching the end of the list calls
        // presenter.loadMore.
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })
    }

    override fun openOrderDetail(data: OrderListRsp, position: Int) {
        // greenChannel skips ARouter interceptors. The row position is sent with request code 1 so
        // that onActivityResult can find the row to remove.
        ARouter.getInstance().build("/order/detail")
            .withInt("orderId", data.id)
            .withInt("index", position)
            .withString("order_type", data.order_service_kind)
            .greenChannel()
            .navigation(this, 1)
    }

    override fun onComplete() {
        // Stops the pull-to-refresh spinner; the presenter calls this whether a refresh succeeds
        // or fails.
        mViewBinding.mRefresh.isRefreshing = false
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1 -> {
                    // A result without an "index" extra falls back to 0 and removes the first row.
                    val index = data.getIntExtra("index", 0)
                    presenter.removeItem(index)
                }
            }
        }
    }

    companion object
}

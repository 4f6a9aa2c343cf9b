/*
 * Shows the orders for one status string stored in the fragment's arguments and acts as
 * OrderListView, so OrderListPresent can supply the adapter, open the detail or payment screens,
 * show messages and stop the refresh spinner. The first onResume starts a refresh, and both
 * pull-to-refresh and load-more call the presenter with the same status. The detail screen is
 * opened for a result, and an OK result carrying the row's index makes the presenter remove that
 * row.
 */
package app.order.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import com.qualeza.fast.R
import app.order.databinding.OrderListBinding
import app.decoration.LinearSpacingItemDecoration
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.entity.order.OrderListRsp
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.component_order.record.index.OrderListPresent

class OrderListFragment :
    BaseFragment<OrderListBinding, OrderListPresent>(), OrderListView {

    /** 订单状态 */
    private val orderStatus by lazy { arguments?.getString("order_status")!! }

    override fun isStateLayoutEnabled() = true

    override fun setupAdapter(adapter: BaseQuickAdapter<*, *>) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            // RecyclerView keeps every decoration that is added, so this method must run only once
            // per view or the spacing stacks.
            addItemDecoration(
                LinearSpacingItemDecoration(mContext, 4, true)
            )
            this.adapter = adapter
            adapter.setEmptyView(R.layout.common_empty)
            // Passing the same status keeps later pages inside this list's filter.
            adapter.loadMoreModule.setOnLoadMoreListener {
                presenter.loadMore(orderStatus)
            }
        }
    }

    override fun openDetail(data: OrderListRsp, index: Int) {
        val postcard = ARouter.getInstance().build("/order/detail")
            .withInt("orderId", data.id)
            .withInt("index", index)
            .withString("order_type", data.order_service_kind)
            .greenChannel()
        // Resolving the route fills in the postcard's destination class. This lets the screen
        // start through startActivityForResult, and the index is sent along so the detail screen
        // can return it.
        LogisticsCenter.completion(postcard)
        val intent = Intent(mActivity, postcard.destination)
        intent.putExtras(postcard.extras)
        // 请求码 1：订单详情返回后移除对应条目
        startActivityForResult(intent, 1)
    }

    override fun openPay(orderId: Int, orderType: Int) {
        startActivity(
            Intent(mActivity, PayActivity::class.java)
                .putExtra("orderId", orderId)
                .putExtra("order_type", orderType)
        )
    }

    override fun showMessage(message: String) {
        // The snackbar is anchored to the activity's decor view, not to this fragment's layout.
        SnackbarUtil.show(mActivity.window.decorView, message)
    }

    override fun initData() {
        setupRefresh()
    }

    /**
     * Limits the automatic load to the first resume. Coming back from detail or payment does not
     * fetch again, so later changes come only from swipe refresh or row removal.
     */
    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (isAdded && !loaded) {
            loaded = true
            presenter.refresh(orderStatus)
        }
    }

    override fun onComplete() {
        // The presenter calls this when a load ends, so the spinner stops whether the load came
        // from a swipe or from the first resume.
        binding.swipeRefreshRoot.isRefreshing = false
    }

    /**
     * 设置刷新
     */
    private fun setupRefresh() {
        binding.swipeRefreshRoot.setOnRefreshListener { presenter.refresh(orderStatus) }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (requestCode == 1) {
                // A result without an index falls back to 0, which removes the first row.
                val index = data.getIntExtra("index", 0)
                presenter.removeItem(index)
            }
        }
    }

    /**
     * 伴生对象，创建实例
     */
    companion object FACTORY {
        /**
         * The operator lets callers write OrderListFragment(status). A fragment created any other
         * way has no status, and the non-null assertion throws when orderStatus is first read.
         */
        operator fun invoke(state: String) = OrderListFragment().apply {
            arguments = Bundle().apply { putString("order_status", state) }
        }
    }
}

/*
 * Shows the trade records of one sku in a paged list. skuId comes from the route's sku_id extra.
 * initData sets the title and asks RecordPresent for page 1, and reaching the end of the list asks
 * it for the next page. The presenter calls bindAdapter to install its adapter and showMessage to
 * report a failed refresh.
 */
package com.qualeza.fast.component_shop.record

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.qualeza.fast.R
import app.ui.binding.LinearListBinding
import app.main.feature.shop.record.TradeRecordView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class RecordActivity : BaseActivity2<LinearListBinding,RecordPresent>(),TradeRecordView {
    /**
     * Filled from the intent's sku_id extra by the injector class; it stays empty if none is
     * given.
     */
    @JvmField
    @Autowired(name = "sku_id")
    var skuId: String = ""

    override fun bindAdapter(adapter: BaseQuickAdapter<*, *>) {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@RecordActivity)
            addItemDecoration(DividerItemDecoration(this@RecordActivity,DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be loaded.
                this.setDrawable(
                    ContextCompat.getDrawable(
                        AppContextHolder.get().context,
                        R.drawable.shape_divider_record1
                    )!!
                )
            })
            this.adapter = adapter
            adapter.run {
                // Shown while the adapter holds no items, for example after a refresh returns an
                // empty list.
                setEmptyView(R.layout.view_empty)
                loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        // Each trigger asks for the page after the presenter's current pageNum.
                        presenter.loadMoreRecords(skuId)
                    }
                })
            }
        }
    }
    override fun isStateLayoutEnabled(): Boolean {
        return true
    }

    override fun initData() {
        setTitleText(getString(R.string.record_title))
        // The refresh callbacks write to the presenter's adapter, so the presenter's start() must
        // have run before this.
        presenter.refreshRecords(skuId)
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }
}

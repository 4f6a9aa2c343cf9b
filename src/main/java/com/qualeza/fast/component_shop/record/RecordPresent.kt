/*
 * Fetches the sale records of one sku page by page and keeps them in a TradeRecordAdapter. start()
 * builds the adapter and hands it to the view. refreshRecords then loads page 1 and replaces the
 * list, and each loadMoreRecords appends the next page. Refresh resets pageNum to 1 and each
 * load-more moves it up by one.
 */
package com.qualeza.fast.component_shop.record

import androidx.collection.ArrayMap
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.shop.api.ShopApiProvider
import app.main.feature.shop.record.TradeRecordAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_shop.entity.record.TradeRecordRsp

/**
 * Pages the records of one sku; pageNum is the last page asked for that has not failed.
 */
class RecordPresent : RecordContract.Present() {
    private lateinit var mAdapter:TradeRecordAdapter
    private var pageNum = 1

    override fun start() {
        initAdapter()
    }

    fun initAdapter(){
        // run returns this, so mAdapter gets the configured adapter itself.
        mAdapter = TradeRecordAdapter().run {
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
            this
        }
        view.bindAdapter(mAdapter)
    }

    fun loadMoreRecords(commodityId:String) {
        val params = ArrayMap<String,Int>()
        params["prepend"] = 0
        // The counter moves forward before the request and steps back if it fails, so the
        // next load retries that page.
        val page = ++pageNum
        params["page"] = page
        request.requestWithCallback(ShopApiProvider.getApi().getSaleRecords(commodityId,params),object : SuccessCallback<List<TradeRecordRsp>>{
            override fun onSuccess(message: String?, rsp: List<TradeRecordRsp>?) {
                // A null or empty page ends load-more and appends nothing.
                if(rsp.isNullOrEmpty()) {
                    mAdapter.loadMoreModule.loadMoreEnd()
                }else{
                    mAdapter.run {
                        addData(rsp)
                        loadMoreModule.loadMoreComplete()
                    }
                }
            }
        },object : ErrorCallback{
            override fun onError(code: Int, message: String?) {
                // Steps back only if no later load has moved pageNum on: if page 3 fails while
                // pageNum is still 3, it becomes 2 and the next load retries page 3.
                if (pageNum == page) pageNum = page - 1
                mAdapter.loadMoreModule.loadMoreFail()
            }
        },false)
    }

    fun refreshRecords(commodityId:String){
        val params = ArrayMap<String, Int>()
        // Sets pageNum to 1 and sends 1; unlike loadMoreRecords, no prepend parameter is sent.
        params["page"] = 1.also { pageNum = it }

        request.requestMultiMode(ShopApiProvider.getApi().getSaleRecords(commodityId,params),object  : SuccessCallback<List<TradeRecordRsp>>{
            override fun onSuccess(message: String?, rsp: List<TradeRecordRsp>?) {
                // A null list is passed on to setList as it is.
                mAdapter.setList(rsp)
            }
        },object : ErrorCallback{
            // Unlike a failed load-more, a failed refresh shows the message and leaves the list
            // and the load-more state as they were.
            override fun onError(code: Int, message: String) {
                view.showMessage(message)
            }

        },true)
    }

    companion object
}

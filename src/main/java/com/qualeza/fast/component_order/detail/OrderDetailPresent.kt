/*
 * Drives the order detail screen by sending each order action through request. After a cancel,
 * modify or confirm succeeds, refreshDetail waits one second, fetches the detail and pushes it
 * into the view. The last fetched OrderDetailRsp is kept in response. Defect images go into one
 * lazily built adapter whose taps open the image preview. Failures of the actions and of the
 * reload go to view.showError.
 */
package com.qualeza.fast.component_order.detail

import androidx.collection.ArrayMap
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.component_order.entity.order.OrderDetailRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.router.IApiService
import app.order.api.OrderApiProvider
import app.order.defect.DefectImageAdapter
import io.reactivex.rxjava3.core.Observable
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import java.util.concurrent.TimeUnit

class OrderDetailPresent : OrderDetailContract.Present() {
    /**
     * Assigned only in refreshDetail's success callback; reading it earlier throws, so check
     * hasResponse first.
     */
    lateinit var response: OrderDetailRsp
    /** Whether the first load has set response; a tap before it is ignored. */
    val hasResponse: Boolean get() = ::response.isInitialized
    /**
     * Built on first use and then reused, so each reload with defect data replaces its list
     * through setList; the preview list is read from the adapter's data at tap time.
     */
    private val adapter: DefectImageAdapter by lazy {
        DefectImageAdapter().apply {
            animationEnable = true
            // Opens the image preview at the tapped position
            setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/app/preview")
                    .withInt("index", position)
                    .withStringArrayList("list", ArrayList(data.map { it.image_url }))
                    .greenChannel()
                    .navigation()
            }
        }
    }

    override fun start() {
    }

    /**
     * Posts the id under product_order_id through the routed IApiService rather than
     * OrderApiProvider.
     */
    fun requestOrderDetail(orderId: String) {
        val params = ArrayMap<String, String>().apply {
            put("product_order_id", orderId)
        }
        request.requestRaw(ARouter.getInstance().navigation(IApiService::class.java).postData(params),
                object : SuccessCallback<BaseResponse<Void>> {
                    override fun onSuccess(msg: String?, result: BaseResponse<Void>?) {
                    }
                }, false)
    }

    fun cancelOrder(orderId: Int, orderKind: String) {
        // "mall_order" selects the product order cancel call; any other kind goes to the shoe
        // order cancel.
        request.requestWithCallback(if (orderKind == "mall_order") OrderApiProvider.getApi().cancelProductOrder(orderId)
        else OrderApiProvider.getApi().cancelShoeOrder(orderId),
                object : SuccessCallback<Void> {
                    override fun onSuccess(msg: String?, result: Void?) {
                        refreshDetail(orderId, orderKind)
                        // Runs right after the reload is scheduled, so it comes before the delayed
                        // detail can arrive.
                        view.showNoData()
                    }
                }, ErrorCallback { _, message -> view.showError(message) }, true)
    }

    //修改订单
    fun modifyOrder(orderId: Int, flawStatus: Int, orderKind: String) {
        // The flaw status update is sent the same way for every kind; orderKind is only passed on
        // to the reload.
        request.requestWithCallback(OrderApiProvider.getApi().updateFlawStatus(orderId, flawStatus),
                object : SuccessCallback<Void> {
                    override fun onSuccess(msg: String?, result: Void?) {
                        refreshDetail(orderId, orderKind)
                    }
                }, ErrorCallback { _, message -> view.showError(message) }, true)
    }

    //删除订单
    fun deleteOrder(orderId: Int, orderKind: String) {
        // A mall order is deleted by updating it with the "delete" action, and any other kind by
        // the shoe delete call.
        request.requestWithCallback(if (orderKind == "mall_order") OrderApiProvider.getApi().updateProductOrder(orderId, "delete")
        else OrderApiProvider.getApi().deleteShoeOrder(orderId),
                object : SuccessCallback<Void> {
                    override fun onSuccess(msg: String?, result: Void?) {
                        // Unlike cancel, modify and confirm, a successful delete schedules no
                        // detail reload.
                        view.showLoading()
                    }
                }, ErrorCallback { _, message -> view.showError(message) }, true)
    }

    fun confirmReceipt(orderId: Int, orderKind: String) {
        // Always uses the shoe confirm call whatever orderKind is; the kind only reaches the
        // reload request.
        request.requestWithCallback(OrderApiProvider.getApi().confirmShoeOrder(orderId),
                object : SuccessCallback<Void> {
                    override fun onSuccess(msg: String?, result: Void?) {
                        refreshDetail(orderId, orderKind)
                        view.showNoData()
                    }
                }, ErrorCallback { _, message -> view.showError(message) }, true)
    }

    // Reloads the order detail after a one-second delay
    fun refreshDetail(orderId: Int, orderKind: String) {
        // The timer starts when requestMultiMode subscribes, so the request goes out one second
        // later, always to the shoe detail endpoint with kind in the params; e.g. orderId 42 and
        // kind "mall_order" become id="42", kind="mall_order".
        val observable = Observable.timer(1, TimeUnit.SECONDS).map {
            ArrayMap<String, String>().apply {
                put("id", orderId.toString())
                put("kind", orderKind)
            }
        }.flatMap {
            OrderApiProvider.getApi().getShoeOrderDetail(it)
        }
        request.requestMultiMode(observable, object : SuccessCallback<OrderDetailRsp> {
            override fun onSuccess(msg: String?, data: OrderDetailRsp) {
                response = data
                view.showOrderDetail(data)
                view.onCountChanged(data.status)
                view.showExpressList(data.express_info)
                // Without flaw_confirm_data the adapter and showDefect are left untouched, so an
                // earlier defect list stays in the adapter.
                data.flaw_confirm_data?.let {
                    adapter.setList(it.formated_images)
                    view.showDefect(it, adapter)
                }
            }
        }, ErrorCallback { _, message ->
            view.showError(message)
        }, true)
    }
}

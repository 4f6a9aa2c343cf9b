package app.order.leka

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.entity.pay.OrderPayRsp

/**
 * Screen contract for the instalment page; the adapter is handed over at several stages, along
 * with pay data, empty, error and message states.
 */
interface LekaView {

    /**
     *
     * 展示Adapter
     * @param adapter BaseQuickAdapter<*, *>
     */
    fun onAdapterChanged(adapter: BaseQuickAdapter<*, *>)

    /**
     *
     * 展示加载动画
     */
    fun showLoading()

    /**
     *
     * 显示Adapter
     * @param adapter BaseQuickAdapter<*, *>
     */
    fun onAdapterBound(adapter: BaseQuickAdapter<*, *>)

    /**
     *
     * 显示支付数据
     * @param rsp OrderPayRsp
     */
    fun showPayInfo(rsp: OrderPayRsp)

    /**
     *
     * 显示Adapter头部
     * @param adapter BaseQuickAdapter<*, *>
     *
     */
    fun onAdapterAttached(adapter: BaseQuickAdapter<*, *>)


    /**
     *
     * 显示错误
     * @param message String
     */
    fun showError(message: String)

    /**
     *
     * 显示空页面
     */
    fun showEmpty()


    /**
     *
     * 显示消息
     * @param message String
     */
    fun showMessage(message: String)

}

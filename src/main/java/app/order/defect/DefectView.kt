package app.order.defect

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.entity.order.DefectBean
import com.qualeza.fast.component_order.entity.order.ExpressBean
import com.qualeza.fast.component_order.entity.order.OrderDetailRsp

/**
 * Screen contract for the defect page: order detail, defect reasons with their image list,
 * selection count, express records, and loading or empty states.
 */
interface DefectView {

    /**
     *
     * 展示订单信息
     * @param rsp OrderDetailRsp
     */
    fun showOrderDetail(rsp: OrderDetailRsp)

    /**
     *
     * 没有任何数据
     *
     */
    fun showNoData()

    /**
     *
     * 展示次品原因
     * @param defectBean DefectBean
     * @param imageAdapter BaseQuickAdapter<*, *>
     */
    fun showDefect(
        defectBean: DefectBean,
        imageAdapter: BaseQuickAdapter<*, *>
    )

    /**
     *
     * 展示选中的数目
     * @param count Int
     */
    fun onCountChanged(count: Int)

    /**
     *
     * 显示物流信息
     * @param express List<ExpressBean>
     */
    fun showExpressList(express: List<ExpressBean>)


    /**
     *
     * 显示错误信息
     * @param message String
     */
    fun showError(message: String)

    /**
     *
     * 展示进度条
     */
    fun showLoading()

}

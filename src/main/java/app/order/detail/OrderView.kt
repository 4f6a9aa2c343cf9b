package app.order.detail

import com.qualeza.fast.component_order.entity.get.GetOrderRsp
import com.qualeza.fast.component_order.entity.order.OrderSkuBean

/**
 * Screen contract for order detail: the order, its SKU list, a status code and error text are
 * pushed separately.
 */
interface OrderView {

    /**
     * 显示订单信息
     * @param order GetOrderRsp
     */
    fun showOrder(order: GetOrderRsp)

    /**
     * 展示属性
     * @param skus List<OrderSkuBean>
     */
    fun showSkus(skus: List<OrderSkuBean>)

    /**
     * 展示状态
     * @param status Int
     */
    fun showStatus(status: Int)

    /**
     * 显示错部
     * @param message String
     */
    fun showError(message: String)
}

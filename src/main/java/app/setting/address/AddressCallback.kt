/*
 * Callback with two events: receiving an order address and handing over an adapter for binding.
 */
package app.setting.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean

interface AddressCallback {

    /**
     * 获取订单地址
     *
     */
    fun onOrderAddress(address: OrderAddressBean)

    /**
     * adapter 绑定
     *
     */
    fun setAdapter(adapter: BaseQuickAdapter<*, *>)
}

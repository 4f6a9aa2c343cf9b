/*
 * Wraps the order entries of a list; reading orders before it is set throws.
 */
package com.qualeza.fast.component_order.entity.get

class GetListRsp {
    lateinit var orders: List<GetListBean>
}

/*
 * Binds delivery addresses into list rows and registers the edit view as a child click target, so
 * taps on it reach the adapter's child click listener.
 */
package app.setting.address

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_setting.entity.address.AddressRsp
import app.resources2.LayoutIds
import app.resources2.ViewIds

class AddressAdapter : BaseQuickAdapter<AddressRsp, BaseViewHolder>(LayoutIds.addressItem) {

    init {
        // 注册子 View（在创建 ViewHolder 时绑定点击，故须在第一个 ViewHolder 创建之前）
        addChildClickViewIds(ViewIds.edit)
    }

    override fun convert(holder: BaseViewHolder, bean: AddressRsp) {
        // 基本信息
        holder.setText(ViewIds.name, bean.receiver_first_name + bean.receiver_last_name)
        holder.setVisible(ViewIds.defaultFlag, bean.is_default)
        holder.setText(ViewIds.phone, bean.cellphone)
        // The name parts and the address parts are each joined with no separator between them.
        val displayAddress = bean.province + bean.city +
                bean.district + bean.address
        holder.setText(ViewIds.address, displayAddress)
    }
}

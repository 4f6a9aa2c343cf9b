/*
 * Presenter for the address list. start builds an AddressAdapter with row and child click handlers
 * and passes it to the view, and loadAddresses fetches the list and replaces the adapter's data.
 * mAdapter is lateinit, so a load that succeeds before start has run throws. A child click opens
 * the edit screen with the tapped AddressRsp, and a row click flattens it into an OrderAddressBean
 * for the view.
 */
package com.qualeza.fast.component_setting.address.index

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.setting.address.AddressAdapter
import app.setting.address.AddressCallback
import app.setting.api.SettingApiProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_setting.address.edit.AddressEditActivity
import com.qualeza.fast.component_setting.entity.address.AddressRsp
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class AddressPresent : AddressContract.Present() {
  lateinit var mAdapter: AddressAdapter

  /**
   * True only until the first request of this presenter, then cleared for good.
   */
  private var firstLoad = true

  fun initAdapter() {
    mAdapter = AddressAdapter().apply {
      animationEnable = true
      setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
      setOnItemChildClickListener(AddressEditClickListener(this, this@AddressPresent))
      setOnItemClickListener(
        AddressPickClickListener(this, this@AddressPresent))
    }
    view.setAdapter(mAdapter)
  }


  /**
   * 获取地址列表
   */
  fun loadAddresses() {
    request.requestMultiRaw(
      SettingApiProvider.api.getAddresses(),
      object : SuccessCallback<List<AddressRsp>> {
        override fun onSuccess(message: String, data: List<AddressRsp>) {
          // Replaces rather than appends, so each resume shows only what the server just returned.
          mAdapter.setList(data)
        }
      },
      firstLoad.apply { firstLoad = false }
    )
  }

  class AddressEditClickListener(
    val adapter: AddressAdapter,
    val present: AddressPresent
  ) :
    OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      present.apply {
        context2.startActivity(
          Intent(context2, AddressEditActivity::class.java)
            .putExtra(
              "parcelable",
              this@AddressEditClickListener.adapter.data[position] as Parcelable
            )
        )
      }
    }
  }

  class AddressPickClickListener(
    val adapter: AddressAdapter,
    val present: AddressPresent
  ) :
    OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
      val data: AddressRsp = this@AddressPickClickListener.adapter.data[position]
      val bean = OrderAddressBean()
      bean.id = data.id
      // Parts are joined with no separator, e.g. first "Li" and last "Wei" give "LiWei"; a null
      // part appears as the text null.
      bean.receiver_name = "${data.receiver_first_name}${data.receiver_last_name}"
      bean.cellphone = data.cellphone
      bean.receiver_address = "${data.province}${data.city}${data.district}${data.address}"
      (present.view as AddressCallback).onOrderAddress(bean)
    }
  }

  override fun start() {
    initAdapter()
  }
}

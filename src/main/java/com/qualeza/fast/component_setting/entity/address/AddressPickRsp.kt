/*
 * A picker entry holding a name and code, where the picker shows the name.
 */
package com.qualeza.fast.component_setting.entity.address

import wheel.model.PickerViewData as IPickerViewData

class AddressPickRsp : IPickerViewData {
  var name: String = ""

  var code: String = ""

  override fun getPickerViewText(): String {
    return name
  }
}

package com.qualeza.fast.component_setting.address.index

import app.setting.address.AddressCallback
import com.qualeza.fast.module_lib.base.BasePresent

/**
 * Binds the address presenter base type to the AddressCallback view interface.
 */
interface AddressContract {
  abstract class Present : BasePresent<AddressCallback>()
}

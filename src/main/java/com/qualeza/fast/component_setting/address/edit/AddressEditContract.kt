/*
 * Binds the address edit presenter base to an AddressPickCallback view.
 */
package com.qualeza.fast.component_setting.address.edit

import app.setting.address.pick.AddressPickCallback
import com.qualeza.fast.module_lib.base.BasePresent

abstract class AddressEditContract {
    abstract class Present : BasePresent<AddressPickCallback>()
}

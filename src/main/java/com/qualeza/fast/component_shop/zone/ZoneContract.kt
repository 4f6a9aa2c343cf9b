/*
 * Abstract presenter base bound to ZoneView, extended by ZonePresent.
 */
package com.qualeza.fast.component_shop.zone

import com.qualeza.fast.module_lib.base.BasePresent
import zone.ui.ZoneView

class ZoneContract {

    abstract class Present : BasePresent<ZoneView>()
}

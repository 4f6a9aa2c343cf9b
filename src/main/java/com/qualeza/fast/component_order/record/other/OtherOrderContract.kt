/*
 * Declares the abstract presenter base that drives an OtherOrderView.
 */
package com.qualeza.fast.component_order.record.other

import com.qualeza.fast.module_lib.base.BasePresent

interface OtherOrderContract {
  abstract class Present : BasePresent<OtherOrderView>()
}

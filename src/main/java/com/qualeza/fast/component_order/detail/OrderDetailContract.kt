/*
 * Declares the order detail presenter base, typed to drive a DefectView.
 */
package com.qualeza.fast.component_order.detail

import app.order.defect.DefectView
import com.qualeza.fast.module_lib.base.BasePresent

abstract class OrderDetailContract {
    abstract class Present : BasePresent<DefectView>()
}

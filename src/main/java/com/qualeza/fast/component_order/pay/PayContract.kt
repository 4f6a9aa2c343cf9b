package com.qualeza.fast.component_order.pay

import app.order.leka.LekaView
import com.qualeza.fast.module_lib.base.BasePresent

internal abstract class PayContract {
    /**
     * Base presenter type bound to LekaView for the payment screen.
     */
    abstract class Present : BasePresent<LekaView>() {
    }
}

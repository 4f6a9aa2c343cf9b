/*
 * Declares the abstract presenter base for the return screen, bound through BasePresent to a
 * ProgressView.
 */
package com.qualeza.fast.component_order.apply

import app.order.progress.ProgressView
import com.qualeza.fast.module_lib.base.BasePresent

interface ReturnContract {
    abstract class Present : BasePresent<ProgressView>()
}

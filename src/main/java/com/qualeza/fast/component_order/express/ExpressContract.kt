/*
 * Presenter base type for the express screen, bound to a LoadingView.
 */
package com.qualeza.fast.component_order.express

import app.order.loading.LoadingView
import com.qualeza.fast.module_lib.base.BasePresent

interface ExpressContract {
    abstract class Present : BasePresent<LoadingView>()
}

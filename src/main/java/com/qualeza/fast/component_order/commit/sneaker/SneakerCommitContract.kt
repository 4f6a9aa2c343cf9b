/*
 * Supplies the sneaker presenter's base: a BasePresent bound to SneakerView.
 */
package com.qualeza.fast.component_order.commit.sneaker

import app.order.sneaker.SneakerView
import com.qualeza.fast.module_lib.base.BasePresent

class SneakerCommitContract {
    abstract class Present : BasePresent<SneakerView>()
}

/*
 * Fixes the real-name presenter's view type to ConfirmListener, which the activity implements.
 */
package com.qualeza.fast.component_balance.realName

import app.balance.verify2.ConfirmListener
import com.qualeza.fast.module_lib.base.BasePresent

class RealNameContract {
    abstract class Present : BasePresent<ConfirmListener>()
}

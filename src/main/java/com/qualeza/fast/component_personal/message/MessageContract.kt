/*
 * Abstract presenter type whose view is a MessageCallback, extended by MessagePresent.
 */
package com.qualeza.fast.component_personal.message

import app.message.MessageCallback
import com.qualeza.fast.module_lib.base.BasePresent

internal interface MessageContract {
	abstract class Present : BasePresent<MessageCallback>()
}

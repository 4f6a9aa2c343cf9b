/*
 * Declares the presenter base type whose view is a RefreshListener, which ConversationPresent
 * extends.
 */
package com.qualeza.fast.chat

import app.chat.RefreshListener
import com.qualeza.fast.module_lib.base.BasePresent

interface ConversationContract {
    abstract class Present : BasePresent<RefreshListener>()
}

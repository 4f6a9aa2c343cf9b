/*
 * Base presenter for the system notice screen, bound to a SystemNoticeCallback view.
 */
package com.qualeza.fast.component_personal.message.system

import app.message.notice.SystemNoticeCallback
import com.qualeza.fast.module_lib.base.BasePresent

interface SystemNoticeContract {

    abstract class Present : BasePresent<SystemNoticeCallback>() {

    }
}

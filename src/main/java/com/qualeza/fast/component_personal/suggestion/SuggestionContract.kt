/*
 * Base presenter for the suggestion screen, reporting to an ErrorCallback view.
 */
package com.qualeza.fast.component_personal.suggestion

import app.feedback.ErrorCallback
import com.qualeza.fast.module_lib.base.BasePresent

interface SuggestionContract {

    abstract class Present : BasePresent<ErrorCallback>() {

    }
}

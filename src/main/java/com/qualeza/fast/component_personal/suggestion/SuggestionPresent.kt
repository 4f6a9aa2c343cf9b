/*
 * Checks the suggestion text and posts it. The success message and the failure message both go to
 * the view's onError, so one snackbar path shows either.
 */
package com.qualeza.fast.component_personal.suggestion

import app.res2.PersonalStrings
import app.personal.api.ApiManager

class SuggestionPresent : SuggestionContract.Present() {

    fun submit(content: String) {
        if (!isValid(content))
            return

        request.requestWithCallback(
            ApiManager.api.postSuggestion(content),
            { message, _ -> view.onError(message) },
            { _, message -> view.onError(message) },
            true
        )
    }

    fun isValid(content: String): Boolean {
        if (content.isEmpty()) {
            view.onError(mContext!!.getString(PersonalStrings.suggestHintEmpty))
            return false
        }

        return true
    }

    /**
     * Nothing is loaded when the screen starts.
     */
    override fun start() {}
}

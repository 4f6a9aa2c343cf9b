/*
 * Requests message counts with getMessages and passes the MessageRsp to the view's showMessage.
 */
package com.qualeza.fast.component_personal.message

import com.qualeza.fast.component_personal.entity.message.MessageRsp
import app.personal.api.ApiManager
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

internal class MessagePresent : MessageContract.Present() {

	private var shouldRefresh = true

	override fun start() {}

	fun loadMessages() {
		// The third argument is true only on the first call; nothing here resets it.
		request.requestMultiRaw(
			ApiManager.api.getMessages(),
			object : SuccessCallback<MessageRsp> {
				override fun onSuccess(note: String?, data: MessageRsp?) {
					view.showMessage(data!!)
				}
			}, shouldRefresh.also { shouldRefresh = false })
	}

}

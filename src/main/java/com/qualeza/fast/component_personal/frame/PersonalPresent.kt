/*
 * Fetches a PersonalRsp with getMine, clears its ad_data, switches support_ixlelor off, keeps it
 * in response and passes it to the view's showPersonal. start subscribes to LoginEvent on RxBus
 * and cancel unregisters that subscription.
 */
package com.qualeza.fast.component_personal.frame

import com.blankj.rxbus.RxBus
import com.qualeza.fast.component_personal.entity.frame.PersonalRsp
import com.qualeza.fast.module_res.entity.event.LoginEvent
import app.personal.api.ApiManager
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

class PersonalPresent : PersonalContract.Present() {

	/**
	 * True for the first loadData call, then false; a LoginEvent sets it back to true so the next
	 * load passes true again.
	 */
	private var shouldRefresh = true

	override fun start() {
		registerLoginEvent()
	}

	override fun cancel() {
		super.cancel()
		RxBus.getDefault().unregister(this)
	}

	lateinit var response: PersonalRsp

	fun loadData() {
		request.requestMultiRaw(
			ApiManager.api.getMine(), object : SuccessCallback<PersonalRsp> {
				override fun onSuccess(note: String?, data: PersonalRsp?) {
					data!!.ad_data = null
					data.support_ixlelor = false // 关闭分期乐
					// Reading response before the first success throws, since it is lateinit.
					view.showPersonal(data.also { response = it })
				}
			}, shouldRefresh.also { shouldRefresh = false }
		)
	}

	fun registerLoginEvent() {
		RxBus.getDefault()
			.subscribe(this, object : RxBus.Callback<LoginEvent>() {
				override fun onEvent(event: LoginEvent) {
					shouldRefresh = true
				}
			})
	}
}

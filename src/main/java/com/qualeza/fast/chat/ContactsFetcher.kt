/*
 * Maps one parameter map of indexed chatter ids to the app API's chatter lookup, so inside a
 * flatMap each id batch becomes its own request.
 */
package com.qualeza.fast.chat

import androidx.collection.ArrayMap
import com.qualeza.fast.module_res.entity.common.thirdParty.EaseContactBean
import io.reactivex.rxjava3.core.ObservableSource
import app.api.AppApiProvider

object ContactsFetcher : io.reactivex.rxjava3.functions.Function<ArrayMap<String, String>, ObservableSource<out List<EaseContactBean>>> {
    override fun apply(params: ArrayMap<String, String>) = AppApiProvider.appApi.fetchChatters(params)
}

/*
 * Loads contact details for every chatter that has at least one message, then passes them to
 * ChatUserManager and asks the view to refresh. start triggers the load. Ids lose their prefix,
 * are sent in batches of 12, and the results of each batch are gathered in contacts.
 */
package com.qualeza.fast.chat

import com.qualeza.fast.module_res.entity.common.thirdParty.EaseContactBean
import com.hyphenate.chat.EMClient
import io.reactivex.rxjava3.core.Observable
import app.chat.ChatUserManager
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

class ConversationPresent : ConversationContract.Present() {
    private val contacts: MutableList<EaseContactBean> = mutableListOf()

    private fun loadContacts() {
        val chatterIds = mutableListOf<String>()
        for (conversation in EMClient.getInstance().chatManager().allConversations.values) {
            if (conversation.allMsgCount <= 0) continue
            // Removes the 7-character "qualeza" prefix, so "qualeza42" yields "42"; an id
            // shorter than 7 characters throws here.
            val chatterId = conversation.conversationId().substring(7)
            // An id equal to the literal "null" has its conversation deleted, triggers a refresh
            // and ends the scan, while ids collected before it are still fetched.
            if (chatterId == "null") {
                EMClient.getInstance().chatManager()
                    .deleteConversation(conversation.conversationId(), true)
                view.onRefresh()
                break
            }
            chatterIds.add(chatterId)
        }
        if (chatterIds.isEmpty()) return
        val observable = Observable.fromIterable(chatterIds)
            .buffer(12)
            .map(ChatterIdsMapper)
            .flatMap(ContactsFetcher)

        request.requestMultiRaw(observable, object : SuccessCallback<List<EaseContactBean>> {
            override fun onSuccess(key: String, t: List<EaseContactBean>?) {
                contacts.addAll(t as List<EaseContactBean>)
                // Completion is judged by count: 30 ids give batches of 12, 12 and 6, and the
                // contacts are published only once all 30 have arrived.
                if (contacts.size == chatterIds.size) {
                    ChatUserManager.getInstance().setContacts(contacts)
                    view.onRefresh()
                }
            }
        }, true)
    }

    override fun start() {
        loadContacts()
    }
}

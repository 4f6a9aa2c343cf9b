/*
 * Copies chatter_id, chatter_name and chatter_avatar from the launch intent extras into the
 * matching ChatActivity fields, keeping each field's current value when the intent has no extras.
 */
package com.qualeza.fast.chat

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Copies the intent extras into the autowired fields of [ChatActivity]. */
class `ChatActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * @param target Object need autowired.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChatActivity
        // getString with a default falls back to the field's current value when the key is missing
        // or maps to null, so a null name passed by the caller leaves the empty string in place.
        substitute.chatterId = if (null == substitute.intent.extras) substitute.chatterId else substitute.intent.extras!!.getString("chatter_id", substitute.chatterId)
        substitute.chatterName = if (null == substitute.intent.extras) substitute.chatterName else substitute.intent.extras!!.getString("chatter_name", substitute.chatterName)
        substitute.chatterAvatar = if (null == substitute.intent.extras) substitute.chatterAvatar else substitute.intent.extras!!.getString("chatter_avatar", substitute.chatterAvatar)
    }
}

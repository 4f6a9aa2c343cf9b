/*
 * Opens a one-to-one chat with the chatter whose id, name and avatar come from routed intent
 * extras. initData sets up keyboard handling and the title, prefixes the id and registers the
 * chatter as the current chat user, then adds a chat fragment whose arguments carry the same
 * values. A new intent for the same chatter only replaces the stored intent, while one for another
 * chatter starts a new activity and finishes this one.
 */
package com.qualeza.fast.chat

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R
import com.hyphenate.easeui.domain.EaseUser
import app.base.BaseActivity2
import app.base.Task
import app.chat.CustomChatFragment
import app.ui.binding2.ChatActivityBinding
import app.chat.ChatUserManager

/**
 * @Description:  聊天窗口
 */
@Route(path = "/app/chat", extras = 1)
class ChatActivity : BaseActivity2<ChatActivityBinding, Task<*>>() {
    /**
     * Empty unless the launch intent carries chatter_id; cacheChatter later rewrites it in
     * prefixed form.
     */
    @JvmField
    @Autowired(name = "chatter_id")
    var chatterId: String = ""

    @JvmField
    @Autowired(name = "chatter_name")
    var chatterName: String = ""

    @JvmField
    @Autowired(name = "chatter_avatar")
    var chatterAvatar: String = ""

    private lateinit var chatFragment: CustomChatFragment

    /**
     * cacheChatter must run before addChatFragment, because the fragment's conversationId and
     * chatter_id arguments read the prefixed id.
     */
    override fun initData() {
        initKeyboardAndTitle()
        cacheChatter()
        addChatFragment()
    }

    private fun cacheChatter() {
        // Chat ids carry a "qualeza" prefix; adding it only when missing keeps an already
        // prefixed id from being prefixed twice, e.g. "42" becomes "qualeza42" and "qualeza42"
        // is left unchanged.
        chatterId = if (chatterId.startsWith("qualeza")) chatterId else "qualeza${chatterId}"
        EaseUser(chatterId)
            .apply {
                nickname = chatterName
                avatar = chatterAvatar
            }
            .run {
                ChatUserManager.getInstance().setCurrentUser(this)
            }
    }

    private fun initKeyboardAndTitle() {
        immersionBar.keyboardEnable(true).init()
        setTitleText(chatterName)
    }

    private fun addChatFragment() {
        CustomChatFragment()
            .apply {
                // The fragment receives the prefixed id both as conversationId and as chatter_id.
                arguments = Bundle().apply {
                    putString("conversationId", chatterId)
                    putBoolean("isRoaming", true)
                    putString("chatter_id", chatterId)
                    putString("chatter_name", chatterName)
                    putString("chatter_avatar", chatterAvatar)
                }
            }
            .also { chatFragment = it }
            .let {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.chat_container, it)
            }
            .commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The comparison uses the already prefixed id, so only an extra equal to that prefixed
        // form counts as the same chatter.
        if (chatterId == intent.getStringExtra("chatter_id")) {
            // For the same chatter, only the stored intent is replaced, and the fields and the
            // fragment are not reloaded.
            setIntent(intent)
        } else {
            // For another chatter, a new instance is started with this intent and the current one
            // is finished.
            startActivity(intent)
            finish()
        }
    }

    companion object
}

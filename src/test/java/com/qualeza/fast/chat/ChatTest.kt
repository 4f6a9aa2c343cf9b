/*
 * Tests the chat screen, the conversation list and deep-link routing under Robolectric with
 * AppRule. signIn logs into the app, stores a user with id 7 under Hawk's "user_data", initialises
 * EaseIM and restores the chat login. receive() saves a text message directly into the local chat
 * store, so a conversation exists without any network. Screens are reached by sending an ARouter
 * postcard, letting open() wait for the started intent, and building the activity from that
 * intent. texts() flattens a view tree into TextView strings in child order, and tests compare the
 * whole list.
 */
package com.qualeza.fast.chat

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.CustomChatFragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMOptions
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout
import com.orhanobut.hawk.Hawk
import com.qualeza.fast.R
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.qualeza.fast.web.SchemeFilterActivity
import app.chat.ChatUserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule

/** Chat (/app/chat), the chat list (/app/conversation) and deep links (SchemeFilterActivity). */
@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val app = AppRule()

    private val application get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Signed in on the app, then on the messaging stand-in the way Splash and Frame do it. */
    private fun signIn() {
        app.login()
        // Chat ids are "qualeza" followed by the app id, so this user sends as "qualeza7" and
        // chatter "42" is "qualeza42".
        Hawk.put("user_data", UserRsp().apply { id = "7" })
        EaseIM.getInstance().init(RuntimeEnvironment.getApplication(), EMOptions())
        ChatUserManager.get().init()
        ChatUserManager.get().restoreLogin()
        // restoreLogin signs in asynchronously; the tests need the client logged in before sending
        // or listing.
        AppRule.await { EMClient.getInstance().isLoggedInBefore }
    }

    /** The activity ARouter started for [postcard] (interceptors answer on another thread). */
    private fun open(postcard: Postcard): Intent {
        // Interceptors answer on another thread, so the test waits with peekNextStartedActivity,
        // which leaves the intent queued, and then takes it with nextStartedActivity.
        postcard.navigation()
        AppRule.await { application.peekNextStartedActivity() != null }
        return application.nextStartedActivity
    }

    /**
     * The message is stored as received from the given sender, making a conversation keyed by that
     * sender.
     */
    private fun receive(from: String, text: String) =
        EMClient.getInstance().chatManager().saveMessage(EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
            this.from = from
            addBody(EMTextMessageBody(text))
        })

    private fun openList(): EaseConversationListLayout {
        val activity = Robolectric.buildActivity(ConversationActivity::class.java, open(ARouter.getInstance().build("/app/conversation"))).setup().get()
        // The list layout inside the fragment placed in chat_container is what the tests read and
        // click.
        return (activity.supportFragmentManager.findFragmentById(R.id.chat_container) as EaseConversationListFragment).conversationListLayout
    }

    /**
     * Depth-first: a group contributes its children's texts in index order, and views that are
     * neither TextView nor ViewGroup contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun sentMessageIsShownAndStoredWithChatterDetails() {
        signIn()
        receive("qualeza42", "您好，在的")
        val intent = open(ARouter.getInstance().build("/app/chat").withString("chatter_id", "42").withString("chatter_name", "客服小美"))
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        assertEquals("客服小美", activity.findViewById<TextView>(R.id.titleId).text.toString())
        val layout = (activity.supportFragmentManager.findFragmentById(R.id.chat_container) as CustomChatFragment).chatLayout
        // The extend menu offers exactly these three items, in this order.
        assertEquals(listOf("拍照", "相册", "文件"), texts(layout.chatInputMenu.chatExtendMenu))
        layout.chatInputMenu.primaryMenu.editText.setText("有 42 码吗")
        // The primary menu's child at index 1 sends the typed text.
        layout.chatInputMenu.primaryMenu.getChildAt(1).performClick()
        // The first two texts are the received message and then the sent one.
        assertEquals(listOf("您好，在的", "有 42 码吗"), texts(layout).take(2))
        // Opening the conversation leaves no unread messages.
        assertEquals(0, ChatUserManager.getInstance().getUnreadMessageCount())
        val sent = EMClient.getInstance().chatManager().getConversation("qualeza42", false).lastMessage
        assertEquals("qualeza7", sent.from)
        // Each sent message carries the chatter's name and full chat id as attributes.
        assertEquals("客服小美", sent.getStringAttribute("name", null))
        assertEquals("qualeza42", sent.getStringAttribute("id", null))
    }

    @Test
    fun chatListShowsNamesFromServerAndOpensTheChat() {
        signIn()
        receive("qualeza42", "您好，在的")
        val list = openList()
        // The name arrives from the server later, so the list is polled until it shows. The row
        // then reads name, last message, unread count.
        AppRule.await { texts(list).contains("客服小美") }
        assertEquals(listOf("客服小美", "您好，在的", "1"), texts(list))
        assertEquals(1, ChatUserManager.getInstance().getUnreadMessageCounts())
        (list.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        AppRule.await { application.peekNextStartedActivity() != null }
        val chat = application.nextStartedActivity
        assertEquals("客服小美", chat.getStringExtra("chatter_name"))
        assertEquals("qualeza42", chat.getStringExtra("chatter_id"))
    }

    @Test
    fun conversationWithoutChatterIsDeleted() {
        signIn()
        // The sender's id part is "null", and opening the list removes the conversation, leaving
        // nothing to show.
        receive("qualezanull", "?")
        val list = openList()
        AppRule.await { EMClient.getInstance().chatManager().allConversations.isEmpty() }
        assertEquals(emptyList<String>(), texts(list))
    }

    @Test
    fun deepLinkOpensItsRouteWithTheQueryAndCloses() {
        app.login()
        // Host and path give the route /app/chat, and the query parameters become its extras.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fast://qualeza/app/chat?chatter_id=43&chatter_name=店长阿杰"))
        val filter = Robolectric.buildActivity(SchemeFilterActivity::class.java, link).setup().get()
        AppRule.await { application.peekNextStartedActivity() != null }
        // The filter activity finishes once it has routed the link.
        assertTrue(filter.isFinishing)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, application.nextStartedActivity).setup().get()
        assertEquals("店长阿杰", chat.findViewById<TextView>(R.id.titleId).text.toString())
        // The bare 43 from the link becomes the full chat id.
        assertEquals("qualeza43", chat.chatterId)
    }
}

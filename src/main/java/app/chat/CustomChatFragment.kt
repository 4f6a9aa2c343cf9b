/*
 * Customizes an EaseUI chat fragment in two ways. Every outgoing message gets id, name and avatar
 * attributes copied from the fragment arguments. The input's extension menu is rebuilt with three
 * fixed items, and typing monitoring is turned off.
 */
package app.chat

import android.graphics.drawable.ColorDrawable
import com.qualeza.fast.R
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.chat.EaseChatFragment

class CustomChatFragment : EaseChatFragment() {

  /**
   * The titles, icons and ids arrays are read by the same index, so they must keep the same length
   * and order.
   */
  private val attachTitles = intArrayOf(
    R.string.attach_take_pic,
    R.string.attach_picture,
    R.string.attach_file
  )

  private val attachIcons = intArrayOf(
    R.drawable.ease_chat_takepic_selector,
    R.drawable.ease_chat_image_selector,
    R.drawable.em_chat_file_selector
  )

  private val attachIds = intArrayOf(
    R.id.extend_item_take_picture,
    R.id.extend_item_picture,
    R.id.extend_item_file
  )

  override fun addMsgAttrsBeforeSend(message: EMMessage?) {
    message?.setAttribute("id", arguments?.getString("chatter_id"))

    message?.setAttribute("name", arguments?.getString("chatter_name"))

    message?.setAttribute("avatar", arguments?.getString("chatter_avatar"))
  }

  override fun initView() {
    // The super call must come first, because it prepares the chatLayout and input menu that the
    // lines below change.
    super.initView()

    chatLayout.chatInputMenu.run {
      primaryMenu.setMenuBackground(ColorDrawable(-1))
      // Clearing the menu first removes the default items, so only the three items registered
      // below remain.
      chatExtendMenu.clear()
      attachTitles.forEachIndexed { index, title ->
        chatExtendMenu.registerMenuItem(title, attachIcons[index], attachIds[index])
      }
    }

    chatLayout.turnOnTypingMonitor(false)
  }
}

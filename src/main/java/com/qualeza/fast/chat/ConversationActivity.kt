/*
 * Shows the conversation list inside chat_container, with a banner above it that reflects the chat
 * server connection. initData adds the list fragment, registers fragment view callbacks and then a
 * connection listener. When a fragment's view is created, the banner is inserted and item clicks
 * are wired to open the chat screen. A disconnect for a removed account or a login on another
 * device shows a snackbar, and any other disconnect shows the banner with a network or server
 * message. The listener is removed in onDestroy.
 */
package com.qualeza.fast.chat

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment
import com.hyphenate.util.NetUtils
import app.base.BaseActivity2
import app.chat.RefreshListener
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.ui.binding2.ChatActivityBinding

/**
 * @Description:  消息列表
 */
@Route(path = "/app/conversation")
class ConversationActivity : BaseActivity2<ChatActivityBinding, ConversationPresent>(), RefreshListener {
    private lateinit var listFragment: EaseConversationListFragment
    private lateinit var connectionListener: EMConnectionListener
    /**
     * Stays null until a fragment view has been created, so connection events arriving earlier
     * change nothing through the safe calls.
     */
    private var connectTextView: TextView? = null

    override fun isStateLayoutEnabled() = true

    override fun initData() {
        setTitleText("聊天记录")
        addConversationFragment()
        registerFragmentCallback()
        registerConnectionListener()    // 监听连接
        initContentFrame()
    }

    private fun showSnackbar(str: String) {
        SnackbarUtil.show(window.decorView, str)
    }

    private fun registerConnectionListener() {
        // Callbacks touch views only inside runOnUiThread, because UI changes must run on the main
        // thread.
        EMClient.getInstance().addConnectionListener(object : EMConnectionListener {
            override fun onConnected() {
                runOnUiThread {
                    connectTextView?.visibility = View.GONE
                }
            }

            override fun onDisconnected(error: Int) {
                runOnUiThread {
                    when (error) {
                        EMError.USER_REMOVED -> showSnackbar("帐号已经被移除")
                        EMError.USER_LOGIN_ANOTHER_DEVICE -> showSnackbar("帐号在其他设备登陆")
                        else -> {
                            connectTextView?.run {
                                visibility = View.VISIBLE
                                // If the device has a network, the server is reported unreachable;
                                // otherwise the network is reported unavailable.
                                text = if (NetUtils.hasNetwork(applicationContext)) {
                                    getString(R.string.can_not_connect_chat_server_connection)
                                } else {
                                    getString(R.string.network_unavailable)
                                }
                            }
                        }
                    }
                }
            }
        }.also { connectionListener = it })
    }

    private fun setupItemClickListener() {
        val layout = listFragment.conversationListLayout
        layout.setOnItemClickListener(ConversationItemClickListener(layout))
    }

    private fun initContentFrame() {
        binding.chatContainer
    }

    /**
     * listFragment is assigned when the fragment is built, before commit, so the later view
     * callback and onRefresh can use it.
     */
    private fun addConversationFragment() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.chat_container, EaseConversationListFragment().also { listFragment = it })
            .commit()
    }

    private fun addConnectErrorView() {
        TextView(this).apply {
            // Full width and 50 dp high, converted to pixels for the current display.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ColorUtils.dpToPx(AppContextHolder.instance.context, 50)
            )
            setBackgroundColor(Color.parseColor("#F6EBE6"))
            compoundDrawablePadding = ColorUtils.dpToPx(AppContextHolder.instance.context, 5)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(
                ColorUtils.dpToPx(AppContextHolder.instance.context, 10),
                0,
                ColorUtils.dpToPx(AppContextHolder.instance.context, 10),
                0
            )
            setTextColor(Color.BLACK)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_ease_connect_error, 0, 0, 0);
        }.also { connectTextView = it }.run {
            // Index 0 places the banner above the list in the fragment's root layout.
            listFragment.llRoot.addView(this, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same instance that was registered; this needs initData to have run, since
        // connectionListener is lateinit.
        EMClient.getInstance().removeConnectionListener(connectionListener)
    }

    override fun onRefresh() {
        // Forwards a refresh request from the presenter to the list fragment.
        listFragment.onRefresh()
    }

    private fun registerFragmentCallback() {
        // With recursive set to true, this fires for the view of every fragment under this
        // manager, nested ones included, and each call inserts a banner and sets the click
        // listener.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object :
            FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                fragment: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, fragment, v, savedInstanceState)
                addConnectErrorView()
                setupItemClickListener()
            }
        }, true)
    }
}

/*
 * Runs the phone binding screen. It reads two routing flags and links the phone field to the
 * send-code widget. When the button is tapped, it passes the trimmed phone and code to
 * BindPresent.submitBind. The presenter reports errors through showMessage and reports success
 * through dismissLoading, which records the success, sets RESULT_OK and leaves the screen. Leaving
 * while bindForce is set and no success was recorded deletes the stored login, user and cookie
 * entries and logs out chat and external user data.
 */
package com.qualeza.fast.component_account.bind

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R
import app.base.BaseActivity2
import app.binding.SendCodeLayoutBinding
import app.user.password.PasswordResetView
import com.orhanobut.hawk.Hawk
import app.chat.ChatUserManager
import app.pay.FqlPay as ExternalLinkOpener
import com.qualeza.fast.module_lib.util.view.SnackbarUtil

/**
 * 绑定手机.
 */
@Route(path = "/user/bindPhone")
class BindActivity : BaseActivity2<SendCodeLayoutBinding, BindPresent>(), PasswordResetView {

    @JvmField
    @Autowired(name = "bind_force")
    var bindForce: Boolean = false

    @JvmField
    @Autowired(name = "bind_has_phone")
    var hasPhone: Boolean = false

    /**
     * Stays false until dismissLoading runs, and onBackPressed reads it to decide whether to wipe
     * the session.
     */
    private var mIsSuccessReset = false

    /**
     * 标题.
     */
    private val titleView by lazy {
        findViewById<TextView>(R.id.toolbar_right_text)
    }

    override fun initData() {
        initTitleBar()
        bindSendCodeView()
        bindListeners()
    }

    /**
     * 绑定事件.
     */
    private fun bindListeners() {
        titleView.setOnClickListener {
            onBackPressed()
        }

        mViewBinding.button.setOnClickListener {
            presenter.submitBind(
                    mViewBinding.mEditPhone.text.toString().trim(),
                    mViewBinding.mEditCode.text.toString().trim())
        }
    }

    /**
     * 关联手机号输入框.
     */
    private fun bindSendCodeView() {
        mViewBinding.sendCodeView.setEtPhone(mViewBinding.mEditPhone)
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    /**
     * 初始化标题栏.
     */
    private fun initTitleBar() {
        // A user who already has a phone gets the rebind title; otherwise the bind title is shown.
        setTitleText(getString(if (hasPhone) R.string.user_rebind_phone_title else R.string.user_bind_phone_title))
        titleView.apply {
            text = getString(R.string.user_bind_title_right)
            // The right-hand text hides only for a forced bind with no phone yet. For example,
            // bindForce=true with hasPhone=false gives GONE, and bindForce=true with hasPhone=true
            // gives VISIBLE.
            visibility = if (bindForce && !hasPhone) View.GONE else View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after the superclass back handling, both for a user back press and for the
        // call made by dismissLoading.
        if (bindForce && !mIsSuccessReset) {
            Hawk.delete("login")
            Hawk.delete("user_data")
            Hawk.delete("cookie")
            ChatUserManager.getInstance().logout()
            ExternalLinkOpener.clearUserData()
        }
    }

    override fun dismissLoading() {
        // The flag must be set before onBackPressed below, or a forced bind that just succeeded
        // would still clear the stored login.
        mIsSuccessReset = true
        setResult(Activity.RESULT_OK, Intent())
        onBackPressed()
    }

}

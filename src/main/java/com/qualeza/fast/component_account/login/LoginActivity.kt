/*
 * Drives the login screen: it fills the account field, wires buttons to LoginPresent for password
 * or WeChat, QQ and Weibo login, and shows clickable agreement links. Rx streams of both text
 * fields enable the login button only while both hold non-blank text. The presenter reports back
 * through showMessage and dismissPopup, where dismissPopup posts a LoginEvent and closes the
 * screen. A saved last third-party provider makes a guide popup appear over that provider's button
 * three seconds after setup. onDestroy dismisses that popup and, depending on FlagHolder, routes
 * to the main frame.
 */
package com.qualeza.fast.component_account.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.rxbus.RxBus
import com.qualeza.fast.component_account.forget.ForgetPwdActivity
import com.qualeza.fast.module_res.entity.event.LoginEvent
import androidx.core.content.ContextCompat as ColorCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import com.qualeza.fast.R
import app.binding.ExtraFormBinding
import app.popup.GuidePopup
import app.popup.PopupTipView
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.rx.textview.afterTextChangeEvents
import app.span.LinkSpan
import app.util.FlagHolder
import com.alibaba.android.arouter.launcher.ARouter
import app.storage.SpUtil
import java.util.concurrent.TimeUnit

@Route(path = "/user/login")
class LoginActivity : BaseActivity2<ExtraFormBinding, LoginPresent>(), PopupTipView {

    /**
     * Lazy, so the toolbar view is looked up only after the layout exists; it serves as the
     * register entry.
     */
    val loginTextView: TextView by lazy { findViewById<TextView>(R.id.tool_bar_action) }
    private var popupWindow: GuidePopup? = null
    private val viewBinding get() = mViewBinding
    /**
     * Setup order: title, fields, protocol text, the recent-login hint, then the click handlers.
     */
    override fun initData() {
        initTitle()
        initAccountFields()
        initProtocolText()
        loadRecentLogin()
        bindClickListeners()
    }

    /**
     * 绑定普通点击事件
     */
    fun bindClickListeners() {

        // Input is trimmed here, so a whitespace-only account or password reaches validateInput as
        // empty and is rejected there.
        viewBinding.mBtnLogin.setOnClickListener {
            KeyboardUtil.hideKeyboard(this)
            val account = viewBinding.mEditAccount.text.toString().trim()
            val password = viewBinding.mEditPassword.text.toString().trim()
            val agreement = viewBinding.mCheckBox.isChecked
            presenter.login(account, password, agreement)
        }

        loginTextView.setOnClickListener {
            ARouter.getInstance().build("/user/register")
                    .greenChannel().navigation()
        }

        viewBinding.titleView.setOnClickListener {
            startActivity(Intent(this, ForgetPwdActivity::class.java))
        }

        // Each third-party button checks the agreement box first; if it is unchecked, the protocol
        // hint is shown and nothing starts. This button starts WeChat login.
        viewBinding.backButton.setOnClickListener {
            if (!viewBinding.mCheckBox.isChecked) {
                showMessage(getString(R.string.user_login_hint_protocol))
            } else {
                showMessage(getString(R.string.user_login_by_wechat))
                presenter.loginWithPlatform(Wechat.NAME)
            }
        }

        viewBinding.mImageQQ.setOnClickListener {
            if (!viewBinding.mCheckBox.isChecked) {
                showMessage(getString(R.string.user_login_hint_protocol))
            } else {
                showMessage(getString(R.string.user_login_by_qq))
                presenter.loginWithPlatform(QQ.NAME)
            }
        }

        viewBinding.showButton.setOnClickListener {
            if (!viewBinding.mCheckBox.isChecked) {
                showMessage(getString(R.string.user_login_hint_protocol))
            } else {
                showMessage(getString(R.string.user_login_by_sina))
                presenter.loginWithPlatform(SinaWeibo.NAME)
            }
        }
    }

    /**
     * 初始化输入框
     */
    fun initAccountFields() {
        // Prefills the nick name that LoginPresent.onUserLoggedIn saved under "user_name"; the
        // field is empty when nothing is stored.
        viewBinding.mEditAccount.setText(SpUtil.get("user_name") as String? ?: "")

        val accountObs = viewBinding.mEditAccount.afterTextChangeEvents()
                .map { t -> t.view.text.trim() }

        // skip(1) drops the first password event, so combineLatest emits nothing until the
        // password stream emits again; until then the button keeps its layout state.
        val passwordObs = viewBinding.mEditPassword.afterTextChangeEvents()
                .skip(1).map { t -> t.view.text.trim() }

        // Both values must be non-empty after trim; e.g. account "bob" with password " " gives
        // false and disables the button. The activity lifecycle disposes the subscription.
        Observable.combineLatest(accountObs, passwordObs) { t1, t2 ->
            !t1.isNullOrEmpty() && !t2.isNullOrEmpty()
        }.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
            viewBinding.mBtnLogin.isEnabled = it
        }
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    /**
     * 初始化协议文字
     */
    fun initProtocolText() {
        viewBinding.mCheckBox.run {
            SpannableString(getString(R.string.user_login_protocol)).also {
                // The span offsets are fixed character positions in the user_login_protocol
                // string: 7 to 11, and 12 to the end. Editing that text means updating these
                // numbers.
                it.setSpan(LinkSpan().setTitle("用户协议").setUrl("file:///android_asset/web/userProtocol.html")
                        .setColor(ColorCompat.getColor(AppContextHolder.instance.context, R.color.primary)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.setSpan(LinkSpan().setTitle("隐私权政策").setUrl("https://www.sneakerapp.example/static/privacyPolicy.html?type=fast")
                        .setColor(ColorCompat.getColor(AppContextHolder.instance.context, R.color.primary)), 12, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }.let {
                text = it
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight hides the selection color when a link is tapped.
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    /**
     * 初始化标题
     */
    fun initTitle() {
        setTitleText(getString(R.string.user_login_title))
        loginTextView.let { view ->
            view.setTextColor(ColorCompat.getColor(AppContextHolder.instance.context, R.color.secondary))
            view.typeface = Typeface.DEFAULT_BOLD
            view.textSize = 16f
            view.text = getString(R.string.user_login_register)
        }
    }

    /**
     *  加载最近登录
     */
    fun loadRecentLogin() {
        // The presenter's platform listener writes this key as "weixin", "weibo" or "qq"; a
        // missing or empty value means no hint.
        val recently = SpUtil.get("login_recently") as String? ?: return
        if (recently.isEmpty()) return

        // Any value other than "weixin" or "weibo" points at the QQ button.
        val button = when (recently) {
            "weixin" -> viewBinding.backButton
            "weibo" -> viewBinding.showButton
            else -> viewBinding.mImageQQ
        }

        // The timer is bound to the lifecycle scope, so if it is disposed before three seconds
        // pass, no popup is created.
        Observable.timer(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe {
                    popupWindow = GuidePopup(this@LoginActivity, button)
                    popupWindow!!.showWithAnimation()
                }
    }

    override fun onDestroy() {
        // The popup is dismissed before super.onDestroy so that its window does not outlive the
        // activity.
        if (popupWindow != null) popupWindow!!.dismiss()
        super.onDestroy()
        // dismissPopup clears this flag before finishing, so a successful login skips this route.
        // Other exits go to /app/frame with index 0 while the flag is set.
        if (FlagHolder.enabled)
            ARouter.getInstance().build("/app/frame").withInt("index", 0).greenChannel().navigation()
        RxBus.getDefault().unregister(this@LoginActivity)
    }

    /**
     * The presenter calls this once login data is stored; LoginEvent lets other subscribers react
     * before the screen closes.
     */
    override fun dismissPopup() {
        FlagHolder.enabled = false
        RxBus.getDefault().post(LoginEvent())
        finish()
    }
}

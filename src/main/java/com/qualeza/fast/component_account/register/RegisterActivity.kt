/*
 * Builds the registration form: phone, code and password fields, an agreement checkbox with two
 * tappable links, and buttons to submit or to authorize through a social platform. A combined
 * stream of the three trimmed fields enables the submit button, and a separate watcher on the
 * phone field enables the send-code view. Clicks pass the trimmed values and the checkbox state to
 * RegisterPresent, which reports back through showMessage and reset.
 */
package com.qualeza.fast.component_account.register

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualeza.fast.R
import app.binding.FullFormBinding
import app.user.verify.VerifyView
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder as AppUtils
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.util.FlagHolder
import app.rx.textview.TextViewAfterTextChangeEvent
import app.rx.textview.afterTextChangeEvents
import app.span.LinkSpan
import app.util2.AppInstallChecker
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

@Route(path = "/user/register")
class RegisterActivity : BaseActivity2<FullFormBinding, RegisterPresent>(), VerifyView {


    override fun initData() {

        setTitleText(getString(R.string.activity_name_registry))

        setupInputs()
        setupAgreementText()
        bindClickListeners()

    }


    private fun bindClickListeners() {
        mViewBinding.mBtnNext.setOnClickListener {
            // Values are read and trimmed at click time; the checkbox state is not checked here,
            // only passed on.
            KeyboardUtil.hide(this)
            presenter.submitRegister(
                mViewBinding.mEditPhone.text.toString().trim(),
                mViewBinding.mEditCode.text.toString().trim(),
                mViewBinding.mEditPassword.text.toString().trim(),
                mViewBinding.mCheckBox.isChecked
            )
        }

        mViewBinding.wechat.setOnClickListener {
            // The Wechat and QQ buttons check that the package is installed before calling
            // authorize; the SinaWeibo button skips this check.
            if (!AppInstallChecker.isAppInstalled("com.tencent.mm")) {
                showMessage(getString(R.string.please_install_x, "微信"))
            } else {
                showMessage(getString(R.string.user_login_by_wechat))
                presenter.authorize(Wechat.NAME)
            }
        }

        mViewBinding.qq.setOnClickListener {
            if (!AppInstallChecker.isAppInstalled("com.tencent.mobileqq")) {
                showMessage(getString(R.string.please_install_x, "QQ"))
            } else {
                showMessage(getString(R.string.user_login_by_qq))
                presenter.authorize(QQ.NAME)
            }
        }

        mViewBinding.weibo.setOnClickListener {
            showMessage(getString(R.string.user_login_by_sina))
            presenter.authorize(SinaWeibo.NAME)
        }
    }

    // Trimmed text of the view after every change
    private fun trimmedText(view: TextView): Observable<CharSequence> {
        // TextTrimmer reads the view's current text rather than a value carried in the event.
        return view.afterTextChangeEvents().map(TextTrimmer)
    }


    @SuppressLint("CheckResult")
    private fun setupInputs() {
        // Starts disabled while the phone field is empty; the watcher below enables it once the
        // trimmed phone text is non-empty, so " 5 " enables it and "   " does not.
        mViewBinding.mSendCodeView.isEnabled = false
        mViewBinding.mSendCodeView.setEtPhone(mViewBinding.mEditPhone)

        val phoneSource = trimmedText(mViewBinding.mEditPhone)
        val captchaSource = trimmedText(mViewBinding.mEditCode)
        val passwordSource = trimmedText(mViewBinding.mEditPassword)

        // combineLatest emits only after each of the three sources has emitted once, and after
        // that on every change. AutoDispose ends the subscription with the activity's lifecycle
        // scope.
        Observable.combineLatest(
            phoneSource, captchaSource, passwordSource,
            FormValidator
        )
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe { submitEnabled ->
                mViewBinding.mBtnNext.isEnabled = submitEnabled

            }

        mViewBinding.mEditPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mViewBinding.mSendCodeView.isEnabled = s.toString().trim().isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }
        })



    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    override fun reset() {
        // Clears the shared FlagHolder flag that LogoutPresent.logout sets, then opens login and
        // closes this screen.
        FlagHolder.enabled = false
        ARouter.getInstance().build("/user/login").greenChannel().navigation()
        finish()
    }



    @Suppress("SpellCheckingInspection")
    private fun setupAgreementText() {
        mViewBinding.mCheckBox.apply {
            val content = getString(R.string.read_service_and_privacy)
            val spannableString = SpannableString(content)


            // The offsets 7 to 11 and 12 to the end index into the read_service_and_privacy text,
            // so editing that string means updating them. The text must be at least 12 characters
            // long, or the second setSpan throws.
            spannableString.setSpan(
                LinkSpan()
                    .setTitle("用户协议")
                    .setUrl("file:///android_asset/web/userProtocol.html")
                    .setColor(ContextCompat.getColor(AppUtils.getInstance().getContext(), R.color.colorPrimary)),
                7,
                11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                LinkSpan()
                    .setTitle("隐私权政策")
                    .setUrl("https://www.shop.example/static/privacyPolicy.html?type=fast")
                    .setColor(ContextCompat.getColor(AppUtils.getInstance().getContext(), R.color.colorPrimary)),
                12,
                content.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            text = spannableString
            // LinkMovementMethod lets the spans take taps inside the checkbox text, and a zero
            // highlight color keeps a tapped link from showing a background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
        }
    }

    private object FormValidator : Function3<CharSequence, CharSequence, CharSequence, Boolean> {

        override fun apply(
            number: CharSequence,
            phoneCode: CharSequence,
            pwd: CharSequence
        ): Boolean {
            // True only when every trimmed field has at least one character; for example, filled
            // phone and code with an empty password gives false.
            return number.isNotEmpty() and phoneCode.isNotEmpty() and pwd.isNotEmpty()
        }
    }

    private object TextTrimmer : Function<TextViewAfterTextChangeEvent, CharSequence> {
        override fun apply(event: TextViewAfterTextChangeEvent): CharSequence {

            return event.view.text.trim()
        }
    }
}

/*
 * Drives the password-reset form: four text fields feed a reactive check that enables the submit
 * button once all are non-blank, and pressing it hands the trimmed values to the presenter. The
 * presenter does the real validation and the network call, then reports back through showMessage
 * or onSuccess. The enable check is bound to this activity's lifecycle, so its subscription ends
 * with the screen.
 */
package com.qualeza.fast.component_account.forget

import app.ids.AppStrings
import app.user.captcha.CaptchaView
import app.binding.RegisterFormBinding
import app.base.BaseActivity2
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.rx.textview.TextViewAfterTextChangeEvent
import app.rx.textview.afterTextChangeEvents
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4

@Route(path = "/user/forget")
class ForgetPwdActivity : BaseActivity2<RegisterFormBinding, ForgetPwdPresent>(), CaptchaView {
    override fun initData() {
        setTitleText(getString(AppStrings.forget_title))
        setupSendCodeView()
        observeCommitEnable()
        setCommitClickListener()
    }

    fun setCommitClickListener() {
        mViewBinding.mBtnCommit.setOnClickListener {
            KeyboardUtil.hide(this@ForgetPwdActivity)
            val phone = mViewBinding.mEditPhone.text.toString().trim()
            val code = mViewBinding.mEditCode.text.toString().trim()
            val pwd = mViewBinding.mEditPwdNew.text.toString().trim()
            val newPwd = mViewBinding.mEditPwdRepeat.text.toString().trim()
            // The repeat field is passed on only for the match check; the presenter does not send
            // it to the server.
            presenter.resetPassword(phone, code, pwd, newPwd)
        }
    }

    /**
     * 提交按钮是否可用的检测
     */
    fun observeCommitEnable() {
        // skip(1) drops each field's first event, so combineLatest stays silent until all four
        // fields have emitted a later change; until then the button keeps the enabled state the
        // layout gave it. The four extractors are identical, each returning trimmed text, so which
        // one maps which field has no effect.
        val t1Observable = mViewBinding.mEditPhone.afterTextChangeEvents().skip(1).map(RepeatPwdTextExtractor())
        val t2Observable = mViewBinding.mEditCode.afterTextChangeEvents().skip(1).map(PhoneTextExtractor())
        val t3Observable = mViewBinding.mEditPwdNew.afterTextChangeEvents().skip(1).map(CodeTextExtractor())
        val t4Observable = mViewBinding.mEditPwdRepeat.afterTextChangeEvents().skip(1).map(NewPwdTextExtractor())

        // Emits on every later change of any field with the latest text of all four; e.g. phone,
        // code and new password filled but repeat blank gives false and disables the button.
        Observable.combineLatest(t1Observable, t2Observable, t3Observable, t4Observable,
            FormValidator())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe {
                mViewBinding.mBtnCommit.isEnabled = it
            }
    }

    fun setupSendCodeView() {
        // The send-code widget gets the phone field itself, not its current text.
        mViewBinding.sendCodeView.setEtPhone(mViewBinding.mEditPhone)
        mViewBinding.sendCodeView.setCodeType(1)
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    /**
     * Opens the login screen bypassing route interceptors, then leaves this screen.
     */
    override fun onSuccess() {
        ARouter.getInstance().build("/user/login").greenChannel().navigation()
        onBackPressed()
    }

    /**
     * Only checks that each trimmed field is non-empty; format, length and matching rules are left
     * to the presenter.
     */
    internal class FormValidator : Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean> {
        override fun apply(number: CharSequence,
            phoneCode: CharSequence,
            pwd: CharSequence,
            pwdRepeat: CharSequence): Boolean {
            return number.isNotEmpty() && phoneCode.isNotEmpty() && pwd.isNotEmpty() && pwdRepeat.isNotEmpty()
        }
    }

    internal class PhoneTextExtractor : Function<TextViewAfterTextChangeEvent, CharSequence> {
        override fun apply(t: TextViewAfterTextChangeEvent): CharSequence {
            return t.view.text.trim()
        }
    }

    internal class CodeTextExtractor : Function<TextViewAfterTextChangeEvent, CharSequence> {
        override fun apply(t: TextViewAfterTextChangeEvent): CharSequence {
            return t.view.text.trim()
        }
    }

    internal class NewPwdTextExtractor : Function<TextViewAfterTextChangeEvent, CharSequence> {
        override fun apply(t: TextViewAfterTextChangeEvent): CharSequence {
            return t.view.text.trim()
        }
    }

    internal class RepeatPwdTextExtractor : Function<TextViewAfterTextChangeEvent, CharSequence> {
        override fun apply(t: TextViewAfterTextChangeEvent): CharSequence {
            return t.view.text.trim()
        }
    }
}

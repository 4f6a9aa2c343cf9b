package com.qualeza.fast.component_account.register.step_one

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod

import app.core.modules.account.R
import app.core.modules.account.databinding.ActivityRegisterBinding
import app.core.modules.account.mvp.view.RegisterView
import app.core.modules.lib.mvp.BaseMvpActivity
import app.core.modules.lib.utils.ResHelper
import app.core.modules.lib.utils.keyboard.KeyboardUtils
import app.core.modules.lib.utils.snack.showSnackMsg
import app.core.modules.res.rx.binding.textChanges
import app.core.modules.res.span.ProtocolLinkBuilder

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.component_account.register.step_two.Register2Activity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3

/**
 * 描述: 注册第一步
 */
@Route(path = "/user/register")
class RegisterActivity : BaseMvpActivity<ActivityRegisterBinding, RegisterPresent>(), RegisterView {

    /**
     * The listeners and spans must be in place before the user can type, so initListener and
     * initProtocolText run inside initView rather than lazily.
     */
    override fun initView() {
        setTitleText(getString(R.string.user_register))
        initListener()
        initProtocolText()
        initClick()
    }

    /**
     * 第一步 按钮点击
     */
    fun initClick() {
        // The button is only enabled once all three fields are non-empty; the presenter still
        // re-checks format, length and agreement.
        mViewBinding.mBtnNext.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            //手机号码
            val phone = mViewBinding.mEditPhone.text.toString().trim()
            //验证码
            val code = mViewBinding.mEditCode.text.toString().trim()
            //密码
            val password = mViewBinding.mEditPassword.text.toString().trim()
            //是否阅读并同意服务条款
            val isAgreed = mViewBinding.mCheckBox.isChecked

            // Values are trimmed here, so the presenter never sees surrounding whitespace.
            present.register(phone, code, password, isAgreed)
        }
        //微信登录
        mViewBinding.mBtnWeChat.setOnClickListener {
            val platformName = getString(R.string.user_login_by_wechat)
            showMessage(platformName)
            // The toast-style message only names the platform; the actual authorisation result
            // arrives later through the presenter's listener.
            present.loginWithPlatform(Wechat.NAME)
        }
        //qq登录
        mViewBinding.mBtnQq.setOnClickListener {
            val platformName = getString(R.string.user_login_by_qq)
            showMessage(platformName)
            present.loginWithPlatform(QQ.NAME)
        }
        //新浪登录
        mViewBinding.mBtnSina.setOnClickListener {
            val platformName = getString(R.string.user_login_by_sina)
            showMessage(platformName)
            present.loginWithPlatform(SinaWeibo.NAME)
        }
    }

    /**
     * 监听文本输入是否规范
     */
    fun initListener() {
        //验证码
        mViewBinding.mSendCodeView.isEnabled = false
        //和手机号输入框进行绑定
        mViewBinding.mSendCodeView.setEtPhone(mViewBinding.mEditPhone)

        //把需要进行按钮状态判断的数据变成观察者--->合并条件
        Observable.combineLatest(
                mViewBinding.mEditPhone.textChanges().skip(1).map {
                    // skip(1) drops the initial emission each textChanges stream makes on
                    // subscribe, so the button is not recomputed until the user edits a field;
                    // combineLatest also waits until every field has emitted once.
                    it.view().text.trim()
                },

                mViewBinding.mEditCode.textChanges().skip(1).map {
                    it.view().text.trim()
                },
                mViewBinding.mEditPassword.textChanges().skip(1).map {
                    it.view().text.trim()
                },
                Function3<CharSequence, CharSequence, CharSequence, Boolean> { t1, t2, t3 ->
                    //合并逻辑 当三个值都不为空 就返回true
                    return@Function3 !t1.isNullOrEmpty() && !t2.isNullOrEmpty() && !t3.isNullOrEmpty()
                }
        )
                .to(
                        AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(this)
                        )
                )
                .subscribe(Consumer {
                    //表达式免return 当返回的值满足true 则按钮点击可用
                    //按钮是否可点  最终合并的结果
                    mViewBinding.mBtnNext.isEnabled = it
                })

        // The send-code view is enabled only while the trimmed phone text is non-empty, matching
        // its initial disabled state set above.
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
        window.decorView.showSnackMsg(message)
    }

    /**
     * 协议文本
     */
    fun initProtocolText() {
        // The span offsets are fixed character positions in the protocol string: 10 to 14 covers
        // the four-character user agreement title and 15 to the end covers the privacy policy.
        // Changing the string resource's wording shifts these and breaks the links.
        mViewBinding.mCheckBox.text = SpannableString(getString(R.string.user_register_protocol))
                .apply {
                    setSpan(
                            ProtocolLinkBuilder()

                                    .title("用户协议")
                                    .url("file:///android_asset/web/userProtocol.html")//文件的路径
                                    .span(ResHelper.getColor(R.color.main_color)),
                            10,
                            14,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                            ProtocolLinkBuilder()

                                    .title("隐私权政策")
                                    .url("file:///android_asset/web/policy.html")
                                    .span(ResHelper.getColor(R.color.main_color)),
                            15,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        // Without LinkMovementMethod the clickable spans inside the checkbox text do not receive
        // taps.
        mViewBinding.mCheckBox.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.mCheckBox.highlightColor = Color.TRANSPARENT//取消点击背景色
    }

    /**
     * 关闭页面
     */
    override fun close() {
        finish()
    }

    /**
     * 跳转注册第二步页面
     */
    override fun navigateToRegister2() {
        // Phone and password are passed on trimmed, the same way they were validated, so step two
        // receives exactly what was checked.
        val intent = Intent(this, Register2Activity::class.java)
        intent.putExtra("user_phone", mViewBinding.mEditPhone.text.toString().trim())
        intent.putExtra("user_pwd", mViewBinding.mEditPassword.text.toString().trim())
        startActivity(intent)
        // Finishing here removes step one from the back stack, so back from step two does not
        // return to it.
        finish()
    }
}

/*
 * Shows the account and security screen, which renders the phone, password and social-login
 * binding state sent back by AccountPresent through onSettingLoaded. Each onResume asks the
 * presenter to reload, so changes made on the pages opened from here appear on return. The phone
 * and password rows read the presenter's stored response and do nothing until the first load has
 * succeeded. The three social rows start third-party authorization, and onError shows both
 * failures and the authorization notice as a snackbar.
 */
package com.qualeza.fast.component_setting.account

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import com.alibaba.android.arouter.launcher.ARouter
import app.resources2.StringIds
import app.setting.SettingCallback
import app.resources.binding2.ListFrameBinding
import com.qualeza.fast.component_setting.entity.index.SettingRsp
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.view.SnackbarUtil

/**
 * 账号与安全页面
 */
class AccountActivity : BaseActivity2<ListFrameBinding, AccountPresent>(), SettingCallback {

    override fun initData() {
        setTitleText(this.getString(StringIds.accountTitle))
        bindClickListeners()
    }

    /**
     * bind click listeners
     */
    fun bindClickListeners(){

        // Passes whether a phone is already bound, read from the last loaded settings; taps
        // before the first successful load are ignored.
        mViewBinding.frameTwo.setOnClickListener {
            if (!presenter.hasResponse) return@setOnClickListener
            ARouter.getInstance()
                    .build("/user/bindPhone")
                    .withBoolean("bind_has_phone", presenter.response.phone_auth)
                    .greenChannel()
                    .navigation()
        }
        // This uses the same guard as the phone row and passes whether an original password
        // exists; it has no greenChannel, so this route still goes through ARouter interceptors.
        mViewBinding.frameThree.setOnClickListener { if (presenter.hasResponse) ARouter.getInstance().build("/user/change").withBoolean("user_pwd", presenter.response.original_password).navigation() }
        // Each social row passes a notice string resource and a ShareSDK platform name, and the
        // presenter maps that name to a provider key.
        mViewBinding.textEleven.setOnClickListener { presenter.authorize(StringIds.wechatAuthToast, Wechat.NAME) }
        mViewBinding.textSeven.setOnClickListener { presenter.authorize(StringIds.qqAuthToast, QZone.NAME) }
        mViewBinding.textNine.setOnClickListener { presenter.authorize(StringIds.weiboAuthToast, SinaWeibo.NAME) }
        // Unlike the two rows above, this one needs no loaded settings.
        mViewBinding.frameOne.setOnClickListener { ARouter.getInstance().build("/user/account").greenChannel().navigation() }
    }

    /**
     * on setting load
     */
    override fun onSettingLoaded(bean: SettingRsp) {
        // The formatted number is shown only when phone_auth is true; otherwise the unbound string
        // is shown and formatted_phone is ignored.
        mViewBinding.mTextPhone.text = if (bean.phone_auth) (bean.formatted_phone) else (this.getString(StringIds.phoneUnbound))
        mViewBinding.mTextPwd.text = if (bean.original_password) (this.getString(StringIds.passwordSet)) else ("")

        // Each platform gets the same four updates. When wechat_auth is true, for example, the
        // label and button are selected, the button reads the "bound" string and is disabled, so
        // an already-bound account cannot be authorized again from here.
        mViewBinding.mTextWechat.setSelected(bean.wechat_auth)
        mViewBinding.textEleven.text = (this.getString(if (bean.wechat_auth) (StringIds.bound) else (StringIds.bind)))
        mViewBinding.textEleven.setSelected(bean.wechat_auth)
        mViewBinding.textEleven.isEnabled = (bean.wechat_auth.not())

        mViewBinding.mTextQQ.setSelected(bean.qq_auth)
        mViewBinding.textSeven.text = (this.getString(if (bean.qq_auth) (StringIds.bound) else (StringIds.bind)))
        mViewBinding.textSeven.setSelected(bean.qq_auth)
        mViewBinding.textSeven.isEnabled = (bean.qq_auth.not())

        mViewBinding.mTextSina.setSelected(bean.weibo_auth)
        mViewBinding.textNine.text = (this.getString(if (bean.weibo_auth) (StringIds.bound) else (StringIds.bind)))
        mViewBinding.textNine.setSelected(bean.weibo_auth)
        mViewBinding.textNine.isEnabled = (bean.weibo_auth.not())
    }

    /**
     * on error
     */
    override fun onError(message: String) {
        // The decor view is used as the snackbar anchor, so messages show whatever state layout is
        // visible.
        SnackbarUtil.show(window.decorView, message)
    }

    /**
     * on resumed
     */
    override fun onResume() {
        super.onResume()
        // The reload runs on every resume, including the first, and this is what first fills the
        // presenter's response.
        presenter.loadSettings()
    }

    /**
     * is state layout enabled
     */
    override fun isStateLayoutEnabled() = true
}

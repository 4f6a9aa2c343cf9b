/*
 * Runs the change password screen. The toolbar's right text acts as the submit button: it hides
 * the keyboard, then sends the userPwd flag and the trimmed old, new and confirm fields to
 * ChangePwdPresent.changePassword. Errors come back through showMessage. onSuccess, called after
 * the automatic re-login, closes the screen. When userPwd is true, the old password row is hidden
 * and the presenter skips the old password check.
 */
package com.qualeza.fast.component_account.change

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.R
import app.base.BaseActivity2
import app.binding.LoginFormBinding
import app.user.phone.PhoneBindView
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil

/**
 * 重置密码.
 */
@Route(path = "/user/change")
class ChangePwdActivity : BaseActivity2<LoginFormBinding, ChangePwdPresent>(), PhoneBindView {

    /**
     * 不同的方式会显示原密码.
     */
    @JvmField
    @Autowired(name = "user_pwd")
    var userPwd = false

    /**
     * 标题.
     */
    private val titleView by lazy {
        findViewById<TextView>(R.id.toolbar_right_text)
    }

    override fun initData() {
        initTitleBar()
        updateOldPwdVisibility()
    }

    /**
     * 更新原始密码显示.
     */
    private fun updateOldPwdVisibility() {
        // For example, userPwd=true gives GONE and userPwd=false gives VISIBLE.
        mViewBinding.mOldContainer.visibility = if (!userPwd) View.VISIBLE else View.GONE
    }

    /**
     * 标题栏逻辑
     */
    private fun initTitleBar() {
        setTitleText(getString(R.string.change_password_title))
        titleView.apply {
            text = getString(R.string.change_password_submit)
            setOnClickListener {
                // Inside apply, this refers to the title TextView that was tapped.
                KeyboardUtil.hide(this)
                presenter.changePassword(
                        userPwd,
                        mViewBinding.mEditOld.text.toString().trim(),
                        mViewBinding.mEditNew.text.toString().trim(),
                        mViewBinding.mEditConfirm.text.toString().trim()
                )
            }
        }
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    override fun onSuccess() {
        finish()
    }

}

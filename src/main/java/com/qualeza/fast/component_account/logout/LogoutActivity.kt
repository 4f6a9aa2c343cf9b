/*
 * Shows the account-cancellation screen: notice text loaded by LogoutPresent is rendered as HTML,
 * and the next button opens a confirmation dialog whose positive button starts the cancellation.
 * As a LoginView it gets showError for the notice, showMessage for failures and reset after the
 * local sign-out.
 */
package com.qualeza.fast.component_account.logout

import androidx.core.text.HtmlCompat
import com.qualeza.fast.R
import app.binding.ButtonLayoutBinding
import app.user.login.LoginView
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/account")
class LogoutActivity : BaseActivity2<ButtonLayoutBinding, LogoutPresent>(), LoginView {

    /**
     * Built once on the first click and then reused; tapping outside cannot dismiss it, and
     * lifecycleOwner ties it to this activity so it closes along with it.
     */
    private val dialog by lazy {
        MaterialDialog(this)
            .title(res = R.string.dialog_title_logout_tips)
            .message(res = R.string.dialog_msg_logout_tips)
            .negativeButton(res = R.string.dialog_result_logout_tips)
            .positiveButton(res = R.string.dialog_cancel_logout_tips) {
                presenter.revokeToken()
            }
            .cancelable(false)
            .lifecycleOwner(this)
    }


    override fun isStateLayoutEnabled(): Boolean = true

    override fun initData() {
        setTitleText(getString(R.string.activity_name_account))

        bindNextButton()
    }


    override fun reset() {
        // Both routes use greenChannel, which skips ARouter interceptors; the frame route starts
        // before the login route, and then onBackPressed closes this screen.
        ARouter.getInstance().build("/app/frame").greenChannel().navigation()
        ARouter.getInstance().build("/user/login").greenChannel().navigation()
        onBackPressed()
    }

    override fun showError(text: String) {
        mViewBinding.mTextNotice.text = HtmlCompat.fromHtml(
            text,
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    override fun showMessage(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }


    private fun bindNextButton() {
        mViewBinding.next.setOnClickListener {
            dialog.show()
        }
    }
}

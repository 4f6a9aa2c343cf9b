/*
 * Screen for binding an Alipay account. It sets the title, then on each submit click reads and
 * trims the account and name fields and lets the presenter validate them. Only valid input is
 * passed on to be bound. The presenter reports back through showMessage, shown as a snackbar, and
 * through onSuccess, which closes the screen.
 */
package com.qualeza.fast.component_balance.aliPay

import com.qualeza.fast.R
import app.resources.binding.LoginFormBinding
import app.balance.verify.WithdrawVerifyView
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.view.SnackbarUtil

class BindAliPayActivity : BaseActivity2<LoginFormBinding, BindAliPayPresent>(), WithdrawVerifyView {

    override fun initData() {
        setTitleText(getString(R.string.balance_bind_alipay_title))
        setupSubmitClick()
    }

    fun setupSubmitClick() {
        mViewBinding.submitButton.setOnClickListener {
            // get input data
            val account = mViewBinding.mEditAccount.text.toString().trim()
            val name = mViewBinding.mEditName.text.toString().trim()
            if (presenter.validateInput(account, name)) {
                presenter.bindAccount(account, name)
            }
        }
    }

    override fun showMessage(message: String) {
        SnackbarUtil.showSnackbar(window.decorView, message)
    }

    override fun onSuccess() {
        finish()
    }
}

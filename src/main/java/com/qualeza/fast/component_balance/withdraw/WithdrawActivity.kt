/*
 * Drives the balance withdrawal screen, which sends money to a bound Alipay account after
 * phone-code confirmation. Every onResume asks the presenter to reload withdraw info. The
 * presenter's success callback stores it in presenter.response and calls onWithdrawSuccess to
 * render the account line, the binding hint and the remaining-amount footer. The amount watcher
 * and the button handlers all read presenter.response, so they act on the most recently loaded
 * balance, identity-verification flag and account. A withdrawal runs through a set order of
 * checks: verification, then Alipay binding, then the phone-code dialog, then presenter.withdraw.
 * Its result comes back through onWithdrawProgress or onError.
 */
package com.qualeza.fast.component_balance.withdraw

import android.content.Intent
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.qualeza.fast.R
import app.resources.DrawableIds
import app.resources.binding.DetailPanelBinding
import app.balance.dialog.ConfirmDialog
import app.balance.dialog.PhoneCodeDialog
import app.balance.dialog.WithdrawListener
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.qualeza.fast.component_balance.aliPay.BindAliPayActivity
import com.qualeza.fast.component_balance.entity.withdraw.WithdrawRsp
import com.qualeza.fast.component_balance.realName.RealNameActivity

/**
 *
 *  <calc>
 *      提现实现
 *  </calc>
 *
 *
 */
class WithdrawActivity : BaseActivity2<DetailPanelBinding, WithdrawPresent>(), WithdrawListener {

    //实名点击dialog
    private val realNameDialog by lazy {
        // Built on first use. Confirming opens the real-name screen, and because onResume reloads
        // the data, the new verification state is picked up on return.
        ConfirmDialog(this).apply {
            setOnConfirmListener { startActivity(Intent(this@WithdrawActivity, RealNameActivity::class.java)) }
        }
    }

    //手机验证
    private val phoneCodeDialog: PhoneCodeDialog by lazy {
        PhoneCodeDialog(this).apply {
            bindLifecycle(this@WithdrawActivity.lifecycle)
            // The amount is read again from the input field when the code is submitted, not
            // captured when the dialog opened.
            setOnCodeListener { presenter.withdraw(mViewBinding.mEditAmount.text.toString().trim().toFloat(), it) }
        }
    }

    /**
     * 加载全局
     */
    override fun isStateLayoutEnabled() = true

    override fun initData() {
        setTitleText(getString(R.string.withdrawTitle))
        bindListeners()
    }

    /**
     * Reloading on every resume means that coming back from the Alipay-binding or real-name screen
     * shows the updated account and verification state.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadData()
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        mViewBinding.container.setOnClickListener {
            startActivity(Intent(this, BindAliPayActivity::class.java))
        }

        mViewBinding.mEditAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString().orEmpty()
                //提现金额
                val amount = value.trim().toFloatOrNull()
                // The button is enabled only for 0 < amount <= remain_amount. With remain_amount
                // 50: "30" enables it, "50.01" disables it, and "", "0" and "abc" disable it.
                mViewBinding.mBtnWithdraw.isEnabled =
                    amount != null && amount > 0 && amount <= presenter.response.remain_amount
                // Text that cannot be parsed counts as 0, so the footer falls back to the
                // remaining-amount hint.
                updateRemainHint(amount ?: 0F)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        mViewBinding.secondButton.setOnClickListener {
            //最大提现金额
            mViewBinding.mEditAmount.apply {
                // Setting the text fires the watcher above, which re-checks the button state and
                // the footer for the full balance.
                val amount = presenter.response.remain_amount.toString()
                setText(amount)
                setSelection(amount.lastIndex)
            }
        }
        //绑定支付宝，提现
        mViewBinding.mBtnWithdraw.setOnClickListener {
            val withdrawRsp = presenter.response
            //是否实名认证
            if (withdrawRsp.id_verified) {
                if (withdrawRsp.alipay_account.isNullOrEmpty()) onMessage(getString(R.string.balance_withdraw_not_bound))
                else phoneCodeDialog.show()
            } else {
                realNameDialog.show()
            }
        }
    }

    /**
     * 更新提现最大金额
     */
    private fun updateRemainHint(inputValue: Float) {
        val withdrawRsp = presenter.response
        // With remain_amount 50: input 60 shows the over-limit hint in the error color, and input
        // 50 shows the formatted remaining amount in the normal color.
        mViewBinding.footerText.text = if (inputValue > withdrawRsp.remain_amount) getString(R.string.overLimitHint)
        else getString(R.string.remainAmountFormat, withdrawRsp.remain_amount)
        mViewBinding.footerText.setTextColor(
            ContextCompat.getColor(
                AppContextHolder.instance.context, if (inputValue > withdrawRsp.remain_amount) {
                    R.color.error
                } else R.color.normal
            )
        )
    }

    /**
     * 初始化提现信息
     */
    override fun onWithdrawSuccess(response: WithdrawRsp) {
        // Passing 0 resets the footer to the remaining-amount hint for the newly loaded balance.
        updateRemainHint(0F)
        mViewBinding.mTextAliPay.apply {
            if (response.alipay_account.isNullOrEmpty()) {
                val temp = getString(
                    R.string.alipayAccountFormat,
                    getString(R.string.balance_withdraw_not_bound)
                )
                // Only the range from offset 7 to the end of the formatted text gets the hint
                // color; the bound-account branch sets plain text.
                val colorFormat = SpannableString(temp).apply {
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                AppContextHolder.instance.context, R.color.hint
                            )
                        ), 7, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                text = colorFormat
            } else {
                text = getString(R.string.alipayAccountFormat, response.alipay_account)
            }
        }
        mViewBinding.descriptionText.apply {
            text = getString(
                if (response.alipay_account.isNullOrEmpty()) R.string.bindAliPayHint
                else R.string.changeAliPayHint
            )
            // The end drawable appears only while no account is bound; passing 0 clears it.
            setCompoundDrawablesWithIntrinsicBounds(
                0, 0, if (response.alipay_account.isNullOrEmpty()) DrawableIds.placeholderIcon else 0, 0
            )
        }
        mViewBinding.mEditAmount.typeface = AppContextHolder.instance.getTypeface("font/Mont-Bold.otf")
    }

    /**
     * 错误提示
     */
    override fun onError(message: String) = phoneCodeDialog.showError(message)

    /**
     * 显示提现中的提示
     */
    override fun onWithdrawProgress(message: String, amount: Float) {
        // The code dialog closes first. Only confirming the message returns RESULT_OK, carrying
        // the remaining balance under "user_balance", and finishes the screen.
        phoneCodeDialog.dismiss()
        MaterialDialog(this)
            .message(text = message)
            .positiveButton(R.string.confirmButton) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("user_balance", amount)
                })
                finish()
            }
            .lifecycleOwner(this)
            .show()
    }

    /**
     * 消息提示
     */
    override fun onMessage(message: String) {
        // Load errors and the unbound-account notice are shown here as a snackbar on the window's
        // decor view.
        SnackbarUtil.show(window.decorView, message)
    }
}

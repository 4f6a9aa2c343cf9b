/*
 * Shows the user's balance on the route /balance/index, reading it from the user_balance extra.
 * initData sets the title, draws the balance in a bold font and sets up two taps. The subtitle
 * opens the detail list. The submit button opens withdrawal for a result with request code 1. When
 * withdrawal returns RESULT_OK with data, that result's user_balance replaces the field and the
 * balance is drawn again.
 */
package com.qualeza.fast.component_balance.index

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.component_balance.detail.BalanceDetailActivity
import com.qualeza.fast.component_balance.withdraw.WithdrawActivity
import app.base.BaseActivity2
import app.base.Task
import app.main.modules.balance.StringIds
import app.resources.binding.ButtonTextBinding
import com.qualeza.fast.module_lib.util.AppContextHolder

@Route(path = "/balance/index")
class BalanceActivity : BaseActivity2<ButtonTextBinding, Task<*>>() {
    @JvmField
    @Autowired(name = "user_balance")
    var balance = 0f

    override fun initData() {
        setTitleText(getString(StringIds.balanceTitle))
        showBalance()
        setClickListeners()
    }

    private fun setClickListeners() {
        mViewBinding.run {
            subtitleText.setOnClickListener {
                startActivity(
                    Intent(
                        this@BalanceActivity, BalanceDetailActivity::class.java
                    )
                )
            }
            submitButton.setOnClickListener {
                // Request code 1 must match the branch in onActivityResult, or the new balance is
                // never shown.
                startActivityForResult(
                    Intent(
                        this@BalanceActivity, WithdrawActivity::class.java
                    ), 1
                )
            }
        }
    }

    private fun showBalance() {
        mViewBinding.titleText.apply {
            typeface = AppContextHolder.get().getTypeface("font/Mont-Bold.otf")
            // Float.toString formats the value, so 12.5f shows "12.5" and 100f shows "100.0".
            text = balance.toString()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one without data, leaves the shown balance unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1 -> {
                    // If the result has no user_balance extra, the balance resets to 0f.
                    balance = data.getFloatExtra("user_balance", 0f)
                    showBalance()
                }
            }
        }
    }

    companion object
}

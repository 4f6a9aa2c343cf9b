/*
 * Collects a nickname and gender for the second registration step and passes them, with the phone
 * and password handed over by the router, to the presenter. A watcher on the name field switches
 * the commit button on and off, and a commit click reads the radio group, formats the gender and
 * calls register. The presenter answers through showMessage or onRegisterSuccess, and the latter
 * routes to login and closes this screen. userPhone and userPwd stay empty strings unless router
 * extras filled them, and are sent as they are.
 */
package com.qualeza.fast.component_account.register.step_two

import android.text.Editable
import android.text.TextWatcher
import android.widget.RadioButton

import com.alibaba.android.arouter.facade.annotation.Autowired

import app.modules.core.account.StringIds
import app.modules.core.account.databinding.ActivityRegister2Binding
import app.modules.core.account.contract.register.Register2ContractView
import app.modules.core.base.ui.BaseMvpActivity
import app.modules.core.base.util.keyboard.KeyboardUtils
import app.modules.core.base.util.snackbar.SnackbarUtils
import app.modules.core.common.user.UserManager
import app.modules.core.common.gender.GenderUtils

import com.alibaba.android.arouter.launcher.ARouter

/**
 * <p>
 * 注册第二步
 */
class Register2Activity : BaseMvpActivity<ActivityRegister2Binding, Register2Present>(), Register2ContractView {


    /**
     * The key must match the extra name the caller puts into the intent, since the injector reads
     * exactly "user_phone".
     */
    @Autowired(name = "user_phone")
    @JvmField
    var userPhone = ""

    @Autowired(name = "user_pwd")
    @JvmField
    var userPwd = ""


    override fun initView() {
        setToolbarTitle(getString(StringIds.registerTitle))
        bindListeners()
    }


    fun bindListeners() {
        with(mViewBinding) {
            this.mEditName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A whitespace-only name trims to empty, so the button stays disabled until a
                    // visible character is typed.
                    mBtnCommit.isEnabled = s.toString().trim().isNotEmpty()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            this.mBtnCommit.setOnClickListener {
                KeyboardUtils.hideKeyboard(this@Register2Activity)
                val name = mEditName.text.toString().trim()
                // RadioGroup reports -1 when no button is checked, so a missing choice is
                // formatted from an empty string instead of failing the lookup below.
                val gender = if (mGroupGender.checkedRadioButtonId == -1) {
                    GenderUtils.format("")
                } else {
                    // The checked id is resolved against the whole activity layout, and the
                    // button's label text is what gets formatted.
                    val radioButton = findViewById<RadioButton>(mGroupGender.checkedRadioButtonId)
                    GenderUtils.format(radioButton.text.toString())
                }
                mPresenter.register(name, gender, userPhone, userPwd)
            }
        }
    }

    override fun showMessage(message: String) {
        SnackbarUtils.showSnackbar(window.decorView, message)
    }

    override fun onRegisterSuccess() {
        UserManager.loginState.update(false)
        // greenChannel skips the router's interceptors for this jump to the login route, and
        // finish then drops this step from the back stack.
        ARouter.getInstance().build("/user/login").greenChannel().navigation()
        finish()
    }
}

/*
 * Dialog for entering a code sent to the stored user's phone. On creation it fills the hint with
 * the phone number, configures the send view and sends a code. A finished code entry is passed to
 * the listener as a string. showError swaps the hint for a message in the error color until the
 * send view next starts, which restores it. bindLifecycle must be called before the dialog is
 * created, and setOnCodeListener before a code is entered.
 */
package app.balance.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.balance.ColorIds
import app.resources.StyleIds
import app.resources.binding.CodeInputBinding
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_res.entity.user.UserRsp
import com.orhanobut.hawk.Hawk

class PhoneCodeDialog(context: Context) : AppCompatDialog(context) {

    private val mViewBinding by lazy { CodeInputBinding.inflate(layoutInflater) }
    /**
     * The phone is read once, on first use, from Hawk under user_data; a missing user or phone
     * throws at the !! assertion.
     */
    private val phone: String by lazy { Hawk.get<UserRsp>("user_data")?.phone!! }

    /**
     * onCreate reads this on its sending path, so bindLifecycle has to come before the dialog is
     * shown.
     */
    private lateinit var mLifecycle: Lifecycle
    private lateinit var mListener: (code: String) -> Unit

    fun bindLifecycle(lifecycle: Lifecycle) {
        mLifecycle = lifecycle
    }

    fun setOnCodeListener(listener: (code: String) -> Unit) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        // Opening the dialog immediately sends a code; each start of the send view restores the
        // hint only.
        showSentPhone()
        bindListeners()
    }

    private fun bindListeners() {
        mViewBinding.resendButton.setOnClickListener { dismiss() }
        mViewBinding.codeInput.setOnTextFinishListener { code, _ -> mListener.invoke(code.toString()) }
        mViewBinding.sendCodeView.setOnStartListener { showSentPhone(false) }
    }

    private fun showSentPhone(send: Boolean = true) {
        with(mViewBinding.timerText) {
            text = "已发送至手机 $phone"
            setTextColor(Color.parseColor("#343940"))
        }
        if (send) with(mViewBinding.sendCodeView) {
            setPhoneStr(phone)
            setCodeType(2)
            sendWithdrawCode(phone)
        }
        // The send view is registered as an observer of the bound lifecycle only on the sending
        // path, which onCreate takes once.
        if (send) mLifecycle.addObserver(mViewBinding.sendCodeView)
    }

    fun showError(message: String) {
        with(mViewBinding.timerText) {
            text = message
            setTextColor(
                ContextCompat.getColor(
                    AppContextHolder.getInstance().getContext(),
                    ColorIds.errorText
                )
            )
        }
    }

    private fun setupWindow() {
        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(null)
        window?.setWindowAnimations(StyleIds.appTheme)
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

}

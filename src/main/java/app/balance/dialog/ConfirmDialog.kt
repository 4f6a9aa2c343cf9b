/*
 * Shows a centered, full-width dialog with two buttons. The first button only closes it, and the
 * second runs the confirm callback and then closes it.
 */
package app.balance.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.resources.StyleIds
import app.resources.binding.TwoButtonBinding

class ConfirmDialog(context: Context) : AppCompatDialog(context) {

    private val mViewBinding by lazy { TwoButtonBinding.inflate(layoutInflater) }

    /**
     * This must be set through setOnConfirmListener before the second button is tapped, because
     * reading an unset lateinit throws.
     */
    private lateinit var mListener: () -> Unit

    fun setOnConfirmListener(listener: () -> Unit) {
        mListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindClicks()
    }

    private fun bindClicks() {
        mViewBinding.firstButton.setOnClickListener {
            dismiss()
        }
        mViewBinding.secondButton.setOnClickListener {
            mListener.invoke()
            dismiss()
        }
    }

    private fun setupWindow() {
        setContentView(mViewBinding.root)
        // Outside taps don't dismiss the dialog; this call does not change how the back key
        // behaves.
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawable(null)
        window?.setWindowAnimations(StyleIds.appTheme)
        // Reassigning attributes pushes the edited width, height and gravity back to the window.
        window?.attributes = window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

}

/*
 * Shows the second confirmation dialog with a linked privacy text and two buttons. onCreate sets
 * the content view, builds the text span and wires the buttons. The negative button ends the
 * process. The positive button dismisses the dialog and calls the listener set through
 * setConfirmListener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import app.ui.binding2.PrivacyDialog2Binding
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDialog
import com.qualeza.fast.R
import app.span.LinkSpan

/**
 * 第二次弹框，用户点击‘否’按钮后弹出
 */
class ExitDialog(context: Context) : AppCompatDialog(
    context, R.style.BaseDialogStyle
) {
    /**
     * setConfirmListener must run before the positive button is clicked; otherwise reading this
     * lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: () -> Unit

    // 点击是按钮后回调
    fun setConfirmListener(listener: () -> Unit) {
        mListener = listener
    }

    /**
     * The binding is inflated on first access, which happens in initWindow during onCreate, so the
     * same view tree is used by every later step.
     */
    private val mViewBinding: PrivacyDialog2Binding by lazy {
        PrivacyDialog2Binding.inflate(layoutInflater)
    }

    /**
     * 给按钮绑定点击事件监听
     */
    private fun bindClickListeners() {
        mViewBinding.apply {
            negativeButton.setOnClickListener {
                dismiss()
                // After dismissing, this terminates the whole process with status 0 rather than
                // returning to a caller.
                System.exit(0)
            }
            positiveButton.setOnClickListener {
                dismiss()
                mListener()
            }
        }
    }

    /**
     * 设置文案中文字的点击事件
     */
    private fun setPrivacyText() {
        mViewBinding.apply {
            val mPrivacyText = SpannableString(
                contentText.context.getString(R.string.splash_dialog_message2)
            )
            // The span covers a range counted back from the end of the string, from length minus
            // 20 up to length minus 9. For a 50-character string that is indices 30 to 39. A
            // string shorter than 20 characters gives a negative start.
            mPrivacyText.setSpan(
                LinkSpan()
                    .setTitle("用户协议与隐私政策")
                    .setUrl("https://www.shop.example/static/privacyPolicy.html?type=fast")
                    .setColor(
                        ContextCompat.getColor(contentText.context, R.color.colorAccent)
                    ),
                mPrivacyText.length - 20,
                mPrivacyText.length - 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentText.apply {
                text = mPrivacyText
                // Spans only receive taps when the TextView uses a link movement method.
                movementMethod = LinkMovementMethod.getInstance()
                // A zero highlight color makes the pressed-link background transparent.
                highlightColor = 0
            }
        }
    }

    /**
     * 设置窗口
     */
    private fun initWindow() {
        mViewBinding.apply {
            setContentView(root)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(null)
            window?.setWindowAnimations(R.style.WindowPushAnim)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        setPrivacyText()
        bindClickListeners()
    }
}

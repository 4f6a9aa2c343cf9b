/*
 * Shows the first privacy prompt with two linked ranges in its text. The positive button dismisses
 * the dialog and calls the confirm listener. The negative button dismisses it and shows an
 * ExitDialog. The ExitDialog is built once and forwards its own confirm to the same listener, so
 * either path ends in that one callback.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import app.ui.binding2.PrivacyDialogBinding
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatDialog
import com.qualeza.fast.R
import com.qualeza.fast.module_lib.util.AppContextHolder
import app.span.LinkSpan

/**
 * 隐私政策弹框，点击否弹出二次确认框，点击是回调监听
 */
class PrivacyDialog(context: Context) : AppCompatDialog(
    context, R.style.BaseDialogStyle
) {
    /**
     * This must be set through setConfirmListener before either confirm path runs, or reading the
     * lateinit property throws.
     */
    private lateinit var mListener: () -> Unit

    // 点击是按钮后回调
    fun setConfirmListener(listener: () -> Unit) {
        mListener = listener
    }

    private val mViewBinding: PrivacyDialogBinding by lazy {
        PrivacyDialogBinding.inflate(layoutInflater)
    }
    /**
     * This is created on the first negative click and reused afterwards. Its listener reads
     * mListener when invoked, so it uses whatever value mListener holds at confirm time.
     */
    private val exitDialogLazy: ExitDialog by lazy {
        ExitDialog(context).apply {
            setConfirmListener {
                mListener()
            }
        }
    }

    /**
     * 给按钮绑定点击事件监听
     */
    private fun bindClickListeners() {
        mViewBinding.apply {
            negativeButton.setOnClickListener {
                dismiss()
                exitDialogLazy.show()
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
                contentText.context.getString(R.string.splash_dialog_message)
            )
            // The first link uses fixed offsets 34 to 45, which covers 11 characters. This depends
            // on the exact length and layout of the string resource, so changing that text moves
            // the link.
            mPrivacyText.setSpan(
                LinkSpan()
                    .setTitle("用户协议与隐私政策")
                    .setUrl("https://www.shop.example/static/privacyPolicy.html?type=fast")
                    .setColor(
                        ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.colorAccent)
                    ),
                34,
                45,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second link spans from length minus 12 up to length minus 1, leaving the final
            // character unlinked. For a 100-character text that is indices 88 to 98.
            mPrivacyText.setSpan(
                LinkSpan()
                    .setTitle("用户协议与隐私政策")
                    .setUrl("https://www.shop.example/static/privacyPolicy.html?type=fast")
                    .setColor(
                        ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.colorAccent)
                    ),
                mPrivacyText.length - 12,
                mPrivacyText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentText.apply {
                text = mPrivacyText
                movementMethod = LinkMovementMethod.getInstance()
                // The transparent highlight hides the tap highlight on the links.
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

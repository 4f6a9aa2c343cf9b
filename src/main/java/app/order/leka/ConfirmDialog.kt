/*
 * Shows a centered confirmation dialog with a content text and two buttons. setContent and
 * setNegativeListener must both be called before the dialog is shown. onCreate reads content right
 * away, and negativeButton invokes the listener before dismissing, while cancelButton only
 * dismisses.
 */
package app.order.leka

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import app.util2.ScreenSizeUtils
import app.order.databinding.ConfirmBinding

class ConfirmDialog(context: Context) : AppCompatDialog(context) {

    /**
     * [negativeListener] 否定监听器
     */
    private lateinit var negativeListener: () -> Unit

    /**
     * [content] 文字信息
     */
    private lateinit var content: String

    private val binding by lazy {
        ConfirmBinding.inflate(layoutInflater)
    }


    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.negativeButton.setOnClickListener {
            negativeListener.invoke()
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    /**
     * 更改否定监听器
     * @param listener () -> Unit
     */
    fun setNegativeListener(listener: () -> Unit) {
        negativeListener = listener
    }


    /**
     * 展示内容
     */
    private fun showContent() {
        binding.contentText.text = content
    }

    /**
     * 更改内容
     * @param content String
     */
    fun setContent(content: String) {
        this.content = content
    }


    /**
     * 初始化窗体
     */
    private fun initWindow() {
        setContentView(binding.root)
        // Outside touches do not dismiss, leaving the buttons as the on-screen way to close it.
        setCanceledOnTouchOutside(false)

        val window = window
        window?.let {
            val lp = it.attributes
            lp?.let {
                // Eighty-five percent of screen width, e.g. 1080 px gives 918 px; the height
                // follows the content.
                it.width = (ScreenSizeUtils.getScreenWidth(context) * 0.85).toInt()
                it.height = LinearLayout.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
            }
            it.attributes = lp
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        showContent()
        bindClickListeners()
    }
}

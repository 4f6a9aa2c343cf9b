/*
 * Bottom sheet dialog that shows one line of text and handles two clicks: the action button only
 * dismisses, while tapping the text runs mListener and then dismisses.
 */
package shop.detail.handlers

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.ButtonTextBinding

class ActiveDialog(context: Context) : BottomSheetDialog(context) {
    val binding by lazy { ButtonTextBinding.inflate(layoutInflater) }
    /**
     * Read once by bindContent during onCreate, so it must be set before the dialog is first
     * shown.
     */
    var content = ""
    /**
     * Must be assigned before the text is tapped, or the confirm path throws.
     */
    lateinit var mListener: () -> Unit

    fun bindContent() {
        binding.mTextContent.text = content
    }

    fun addListener() {
        binding.actionButton.setOnClickListener(ActiveDialogDismissListener(this))

        binding.mTextContent.setOnClickListener(ActiveDialogConfirmListener(this))
    }

    fun setupWindow() {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.apply {
            attributes = attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindContent()
        addListener()
    }
}

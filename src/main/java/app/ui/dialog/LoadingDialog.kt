/*
 * Wraps a ProgressDialog that cannot be cancelled by the user and shows a fixed waiting message.
 * create must be called before any other method, because dialog is lateinit and throws until it is
 * assigned.
 */
package app.ui.dialog

import android.app.ProgressDialog
import android.content.Context

/**
 * 加载框
 */
class LoadingDialog {
    lateinit var dialog: ProgressDialog
    fun create(context: Context) {
        val progressDialog = ProgressDialog(context)
        progressDialog.setMessage("请稍等...")
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        dialog = progressDialog
    }

    fun show() {
        dialog.show()
    }

    fun setMessage(msg: String) {
        dialog.setMessage(msg)
    }
    fun cancel() {
        if (dialog.isShowing) dialog.cancel()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}

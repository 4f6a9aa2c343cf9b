/*
 * Click listener for the dialog text that routes each click through ClickAspect's throttleFirst,
 * which may skip it; when the closure runs, it calls confirmAndDismiss.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.module_res.aspect.ClickAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ActiveDialogConfirmListener(private val dialog: ActiveDialog) : View.OnClickListener {
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(
            onClickStaticPart,
            this, this, it
            )
        // Order must match the state indices cast in ActiveDialogConfirmCall: listener, view, join
        // point.
        val arrayOf = arrayOf(this, it, joinPoint)
        val proceedCall = ActiveDialogConfirmCall(arrayOf)
        // the click aspect decides whether the closure (the actual click body) runs
        ClickAspect.aspectOf().throttleFirst(proceedCall.linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null
        private fun initStaticParts() {
            var factory = Factory("ActiveDialog.kt", ActiveDialogConfirmListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.qualeza.fast.component_shop.detail.ActiveDialog\$addListener\$2", "android.view.View", "it", "", "void"),50)
        }

        /**
         * Builds the shared static join-point part once, when the companion is first loaded.
         */
        init {
            initStaticParts()
        }

        fun confirmAndDismiss(`this`: ActiveDialogConfirmListener, it: View?, joinPoint: JoinPoint) {
            // The callback runs before dismiss, while the dialog is still showing.
            `this`.dialog.mListener()
            `this`.dialog.dismiss()
        }
    }
}

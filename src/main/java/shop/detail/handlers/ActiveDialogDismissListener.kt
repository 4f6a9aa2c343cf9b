/*
 * Click listener for the dialog's action button; every click is wrapped as a join point and
 * closure and handed to ClickAspect's throttleFirst, which decides whether dismissDialog runs.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.module_res.aspect.ClickAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ActiveDialogDismissListener(private val dialog: ActiveDialog) : View.OnClickListener {
    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(
            onClickStaticPart,
            this, this, it
            )
        // Element order is what ActiveDialogDismissCall casts by index; reordering breaks its
        // casts.
        val arrayOf = arrayOf(this, it, joinPoint)
        val proceedCall = ActiveDialogDismissCall(arrayOf)
        // the click aspect decides whether the closure (the actual click body) runs
        ClickAspect.aspectOf().throttleFirst(proceedCall.linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Filled by the companion init before any onClick can use it.
         */
        private var onClickStaticPart: JoinPoint.StaticPart? = null
        private fun initStaticParts() {
            var factory = Factory("ActiveDialog.kt", ActiveDialogDismissListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.qualeza.fast.component_shop.detail.ActiveDialog\$addListener\$1", "android.view.View", "it", "", "void"),46)
        }

        init {
            initStaticParts()
        }

        /**
         * Only dismisses; the view and join point are unused.
         */
        fun dismissDialog(`this`: ActiveDialogDismissListener, it: View?, joinPoint: JoinPoint) {
            `this`.dialog.dismiss()
        }
    }
}

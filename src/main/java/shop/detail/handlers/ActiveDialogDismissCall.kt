/*
 * Around closure for the dialog's dismiss button: run unpacks the listener, view and join point
 * from state and calls dismissDialog, returning null.
 */
package shop.detail.handlers

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ActiveDialogDismissCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        ActiveDialogDismissListener.dismissDialog(state[0] as ActiveDialogDismissListener, state[1] as View?, state[2] as JoinPoint) // run the method
        return null
    }
}

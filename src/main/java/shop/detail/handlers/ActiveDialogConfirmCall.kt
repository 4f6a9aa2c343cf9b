/*
 * Around closure that replays the dialog's confirm click: run reads the listener, view and join
 * point from state and calls confirmAndDismiss.
 */
package shop.detail.handlers

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ActiveDialogConfirmCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        ActiveDialogConfirmListener.confirmAndDismiss(state[0] as ActiveDialogConfirmListener, state[1] as View?, state[2] as JoinPoint) // run the method
        return null
    }
}

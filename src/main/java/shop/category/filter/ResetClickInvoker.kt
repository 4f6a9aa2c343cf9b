/*
 * Closure the click aspect proceeds into: it casts state slots 0 to 2 back to listener, view and
 * join point and calls ResetClickListener.onReset.
 */
package shop.category.filter

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ResetClickInvoker(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        ResetClickListener.onReset(state.get(0) as ResetClickListener, state.get(1) as View, state.get(2) as JoinPoint)
        return null
    }
}

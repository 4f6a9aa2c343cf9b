/*
 * Closure for discount clicks: run forwards the listener, view and join point held in state to
 * DiscountClickListener.handleClick; a null view entry fails the cast.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.DiscountClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuDiscountClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        DiscountClickListener.handleClick(state[0] as DiscountClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

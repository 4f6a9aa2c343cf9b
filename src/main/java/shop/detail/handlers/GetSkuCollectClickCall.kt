/*
 * Closure for collect clicks: run casts the three state entries to listener, View and JoinPoint
 * and calls CollectClickListener.handleClick; it always returns null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.CollectClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuCollectClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        CollectClickListener.handleClick(state[0] as CollectClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

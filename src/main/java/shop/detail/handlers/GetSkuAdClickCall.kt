/*
 * Around closure replaying an ad click: run casts state to the listener, a non-null view and the
 * join point, then calls AdClickListener.handleClick.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.AdClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuAdClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        AdClickListener.handleClick(state[0] as AdClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

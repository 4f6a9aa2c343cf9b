/*
 * Closure for buy clicks: run unpacks the listener, view and join point stored in state and
 * invokes BuyClickListener.handleClick; a null view fails its cast.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.BuyClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuBuyClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        BuyClickListener.handleClick(state[0] as BuyClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

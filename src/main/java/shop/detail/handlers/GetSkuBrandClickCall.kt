/*
 * Closure for brand clicks: run hands BrandClickListener.handleClick the listener, view and join
 * point from state, in that order, and returns null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.BrandClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuBrandClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        BrandClickListener.handleClick(state[0] as BrandClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

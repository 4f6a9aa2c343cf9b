/*
 * Closure for red bag clicks: run casts state entries zero to two to listener, View and JoinPoint
 * and calls RedBagClickListener.handleClick, returning null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.RedBagClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuRedBagClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        RedBagClickListener.handleClick(state[0] as RedBagClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

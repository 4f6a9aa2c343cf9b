/*
 * Closure for category clicks: run calls CategoryClickListener.handleClick with the listener, view
 * and join point held in state, then returns null as the proceed result.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.CategoryClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuCategoryClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        CategoryClickListener.handleClick(state[0] as CategoryClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

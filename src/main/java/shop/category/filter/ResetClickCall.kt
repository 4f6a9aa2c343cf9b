/*
 * Closure that ClickAspect can run to finish a reset click. It casts state slots 0–2 to listener,
 * view and join point and passes them to performReset.
 */
package shop.category.filter

import android.view.View

/** ClickAspect 放行后执行重置点击逻辑 */
class ResetClickCall(args: Array<out Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        val state = this.state[0]
        val v = this.state[1] as View
        val thisJoinPoint = this.state[2] as org.aspectj.lang.JoinPoint

        PriceFilterFragment.ResetClickListener.performReset(state as PriceFilterFragment.ResetClickListener, v, thisJoinPoint)
        return null
    }
}

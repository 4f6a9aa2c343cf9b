package shop.category.filter

import android.view.View

/** ClickAspect 放行后执行重置点击逻辑 */
class ResetClickCall(args: Array<out Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun c(args: Array<out Any>): Any? {
        // Slot 0 holds the listener, slot 1 the view and slot 2 the join point, in the order
        // onClick packs them.
        val state = a_5[0]
        val v = a_5[1] as View
        val thisJoinPoint = a_5[2] as org.aspectj.lang.JoinPoint

        // The cast throws if slot 0 holds anything other than a ResetClickListener.
        PriceFilterFragment.ResetClickListener.performReset(state as PriceFilterFragment.ResetClickListener, v, thisJoinPoint)
        return null
    }
}

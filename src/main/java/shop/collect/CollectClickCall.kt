package shop.collect

import android.view.View

/** ClickAspect 放行后执行跳转点击逻辑 */
class CollectClickCall(args: Array<out Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun c(args: Array<out Any>): Any? {
        // Slots follow onClick's packing: listener, view, join point.
        val state = a_5[0]
        val v = a_5[1] as View
        val thisJoinPoint = a_5[2] as org.aspectj.lang.JoinPoint

        CollectFragment.FrameNavigateClickListener.performNavigate(state as CollectFragment.FrameNavigateClickListener, v, thisJoinPoint)
        return null
    }
}

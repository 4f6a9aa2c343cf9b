/*
 * Closure that ClickAspect can run to complete an empty-list button click. It casts state slots
 * 0–2 and forwards them to FrameNavigateClickListener.performNavigate.
 */
package shop.collect

import android.view.View

/** ClickAspect 放行后执行跳转点击逻辑 */
class CollectClickCall(args: Array<out Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val listener = state[0]
        val v = state[1] as View
        val thisJoinPoint = state[2] as org.aspectj.lang.JoinPoint

        CollectFragment.FrameNavigateClickListener.performNavigate(listener as CollectFragment.FrameNavigateClickListener, v, thisJoinPoint)
        return null
    }
}

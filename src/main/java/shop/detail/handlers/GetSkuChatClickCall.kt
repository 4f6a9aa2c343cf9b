/*
 * Closure for chat clicks: run forwards the listener, non-null view and join point in state to
 * ChatClickListener.handleClick and always returns null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.ChatClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuChatClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        ChatClickListener.handleClick(state[0] as ChatClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

/*
 * Closure for share clicks: run forwards the stored listener, non-null view and join point to
 * ShareClickListener.handleClick and yields null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.ShareClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuShareClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        ShareClickListener.handleClick(state[0] as ShareClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

/*
 * Closure for refresh clicks: run calls RefreshClickListener.handleClick with the listener, view
 * and join point from state, in that index order, and returns null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.RefreshClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuRefreshClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        RefreshClickListener.handleClick(state[0] as RefreshClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

/*
 * Closure holding the activity at state[0] and the join point at state[1]; run calls
 * GetSkuActivity.toggleCollect and returns null.
 */
package shop.detail.handlers

import com.qualeza.fast.component_shop.detail.GetSkuActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuToggleCollectCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        GetSkuActivity.toggleCollect(state[0] as GetSkuActivity, state[1] as JoinPoint) // run the method
        return null
    }
}

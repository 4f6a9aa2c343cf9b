/*
 * Closure whose run calls GetSkuPresent.showPickDialog with the presenter in state[0] and the join
 * point in state[1].
 */
package shop.detail.handlers

import com.qualeza.fast.component_shop.detail.GetSkuPresent
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuPresentCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        GetSkuPresent.showPickDialog(state[0] as GetSkuPresent, state[1] as JoinPoint) // run the method
        return null
    }
}

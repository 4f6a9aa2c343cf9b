/*
 * Closure holding the activity and the join point in state; run calls GetSkuActivity.showCoupon
 * with them and returns null.
 */
package shop.detail.handlers

import com.qualeza.fast.component_shop.detail.GetSkuActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuShowCouponCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        GetSkuActivity.showCoupon(state[0] as GetSkuActivity, state[1] as JoinPoint) // run the method
        return null
    }
}

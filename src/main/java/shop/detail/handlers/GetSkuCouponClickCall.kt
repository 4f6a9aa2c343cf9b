/*
 * Closure for coupon clicks: run reads the listener, view and join point from state by index and
 * passes them to CouponClickListener.handleClick, returning null.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.CouponClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuCouponClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        CouponClickListener.handleClick(state[0] as CouponClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

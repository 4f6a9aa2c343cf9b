/*
 * Closure for record clicks: run passes the listener, view and join point in state to
 * RecordClickListener.handleClick; the cast requires a non-null view.
 */
package shop.detail.handlers

import android.view.View
import com.qualeza.fast.component_shop.detail.GetSkuActivity.RecordClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GetSkuRecordClickCall(args: Array<Any?>?) : AroundClosure(args) {
    override fun run(args: Array<Any?>?): Any? {
        RecordClickListener.handleClick(state[0] as RecordClickListener, state[1] as View, state[2] as JoinPoint) // run the method
        return null
    }
}

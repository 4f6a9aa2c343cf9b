/*
 * Around-closure for zone page clicks. run ignores its arguments and passes the listener, view and
 * join point from state to ClickListener.handleClick. It then returns null.
 */
package zone.ui

import android.view.View
import com.qualeza.fast.component_shop.zone.ZoneActivity.ClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ZoneClickCall(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        ClickListener.handleClick(
            state[0] as ClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }

}

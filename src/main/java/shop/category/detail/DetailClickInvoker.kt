/*
 * Around-advice closure: when the aspect proceeds, run casts its state slots back to listener,
 * clicked view and join point, calls SearchClickListener.onSearchClick, and returns null.
 */
package shop.category.detail

import android.view.View
import com.qualeza.fast.component_shop.category.detail.SearchClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class DetailClickInvoker(args: Array<Any?>) : AroundClosure(args) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        SearchClickListener.onSearchClick(state.get(0) as SearchClickListener, state.get(1) as View, state.get(2) as JoinPoint)
        return null
    }
}

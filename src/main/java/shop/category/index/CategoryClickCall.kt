/*
 * Closure that ClickAspect can run to finish a search click. It casts state slots 0–2 to listener,
 * view and join point and hands them to CategoryActivity.SearchClickListener.performClick.
 */
package shop.category.index

import android.view.View
import com.qualeza.fast.component_shop.category.index.CategoryActivity

/** ClickAspect 放行后执行点击逻辑 */
class CategoryClickCall(args: Array<out Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state[0]
        val v = this.state[1] as View
        val thisJoinPoint = this.state[2] as org.aspectj.lang.JoinPoint

        CategoryActivity.SearchClickListener.performClick(state as CategoryActivity.SearchClickListener, v, thisJoinPoint)
        return null
    }
}

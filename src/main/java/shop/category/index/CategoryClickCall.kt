package shop.category.index

import android.view.View
import com.qualeza.fast.component_shop.category.index.CategoryActivity

/** ClickAspect 放行后执行点击逻辑 */
class CategoryClickCall(args: Array<out Any>) : org.aspectj.runtime.internal.AroundClosure(args) {

    override fun c(args: Array<out Any>): Any? {
        // Slots follow the order SearchClickListener packs them: listener, view, join point.
        val state = a_5[0]
        val v = a_5[1] as View
        val thisJoinPoint = a_5[2] as org.aspectj.lang.JoinPoint

        // This runs only after ClickAspect has let the click through.
        CategoryActivity.SearchClickListener.performClick(state as CategoryActivity.SearchClickListener, v, thisJoinPoint)
        return null
    }
}

/*
 * Runs the original item-remove click handling when the aspect proceeds: the closure calls the
 * listener's static handler and returns null, because the click advice produces no value.
 */
package app.bridge

import android.view.View
import com.qualeza.fast.module_res.widget.CategoryLayout
import org.aspectj.runtime.internal.AroundClosure

// 环绕通知闭包：用保存的参数调用原始的点击处理
class CategoryLayoutItemRemoveClickBridge(bridgeArgs: Array<Any>) : AroundClosure(bridgeArgs) {
    override fun run(args: Array<Any?>): Any? {
        // The shadowing state array holds the listener, the view and the join point, in that
        // order.
        val args = this.state
        CategoryLayout.ItemRemoveClickListener.handleItemClick(
            args[0] as CategoryLayout.ItemRemoveClickListener,
            args[1] as View,
            args[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}

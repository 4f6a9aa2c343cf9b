/*
 * Proceeds into filter item click handling by calling the listener's static handler with the
 * arguments the closure saved at construction.
 */
package app.bridge

import android.view.View
import com.qualeza.fast.module_res.widget.FilterLayout
import org.aspectj.runtime.internal.AroundClosure

// 环绕通知闭包：用保存的参数调用原始的点击处理
class FilterLayoutItemClickBridge(bridgeArgs: Array<Any>) : AroundClosure(bridgeArgs) {
    override fun run(args: Array<Any?>): Any? {
        // The state array must hold the listener, the view and the join point in this order, or a
        // cast fails.
        val args = this.state
        FilterLayout.ItemClickListener.handleItemClick(
            args[0] as FilterLayout.ItemClickListener,
            args[1] as View,
            args[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}

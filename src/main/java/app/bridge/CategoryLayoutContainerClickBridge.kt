package app.bridge

import android.view.View
import com.qualeza.fast.module_res.widget.CategoryLayout
import org.aspectj.runtime.internal.AroundClosure

// 环绕通知闭包：用保存的参数调用原始的点击处理
class CategoryLayoutContainerClickBridge(bridgeArgs: Array<Any>) : AroundClosure(bridgeArgs) {
    /**
     * The parameter is shadowed; the saved arguments held in state are used instead.
     */
    override fun run(args: Array<Any?>): Any? {
        val args = this.state
        // Argument order is fixed: listener, clicked view, then join point; a different order
        // fails the casts.
        CategoryLayout.ContainerClickListener.handleContainerClick(
            args[0] as CategoryLayout.ContainerClickListener,
            args[1] as View,
            args[2] as org.aspectj.lang.JoinPoint
        )
        return null
    }
}

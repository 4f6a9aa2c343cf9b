package app.bridge

import android.view.View
import com.qualeza.fast.module_res.widget.CategoryLayout
import m.a.b.a.a_2

// 环绕通知闭包：用保存的参数调用原始的点击处理
class CategoryLayoutItemRemoveClickBridge(bridgeArgs: Array<Any>) : a_2(bridgeArgs) {
    override fun c(args: Array<Any>): Any? {
        val args = a_5
        // Same fixed order as the container bridge: listener, view, join point; returns null as
        // the handler yields nothing.
        CategoryLayout.ItemRemoveClickListener.handleItemClick(
            args[0] as CategoryLayout.ItemRemoveClickListener,
            args[1] as View,
            args[2] as m.a.a.a_2
        )
        return null
    }
}

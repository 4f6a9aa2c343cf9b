/*
 * Shared click handler that opens the order list route with no index extra, bypassing
 * interceptors.
 */
package app.personal.home

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object OrderListClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        ARouter.getInstance().build("/order/list").greenChannel().navigation()
    }
}

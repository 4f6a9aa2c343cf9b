/*
 * Shared click handler that opens the /app/frame route with index 1, bypassing ARouter
 * interceptors through greenChannel.
 */
package app.personal.home

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object FrameTabClickListener : View.OnClickListener{
    override fun onClick(v: View) {
        ARouter.getInstance().build("/app/frame").withInt("index",1).greenChannel().navigation()
    }
}

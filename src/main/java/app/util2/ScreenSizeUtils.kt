/*
 * Reports the screen dimensions in pixels from the context's display metrics.
 */
package app.util2

import android.content.Context

object ScreenSizeUtils {
    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        // Values are in raw pixels and follow the current orientation.
        return context.resources.displayMetrics.widthPixels
    }

    /**
     *获取屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}

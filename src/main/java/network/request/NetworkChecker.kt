/*
 * checkMultiMode throws when no multi-state view is set. checkNetwork reads connectivity through
 * the application context. When the device is offline, it shows a hint toast, reports the failure
 * to the error callback and returns false.
 */
package network.request

import android.content.Context
import android.net.ConnectivityManager
import app.resources3.MenuRes
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.state.MultiMode as MultiModeView
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.toast.ToastUtil

/**
 * A checker utils for [HttpRequestManager].
 * Contains [checkNetwork] and [checkMultiMode].
 */
object NetworkChecker {

    @JvmStatic
    fun checkMultiMode(multiMode: MultiModeView?) {
        check(multiMode != null) { "you should make activity's or fragment's showMultiMode() method return true" }
    }

    @JvmStatic
    fun checkNetwork(errorCallback: ErrorCallback?): Boolean {
        val context = AppContextHolder.instance.context
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means there is no active network, so it counts as offline.
        val active = connectivity.activeNetworkInfo?.isConnected ?: false
        if (!active) {
            val hintId = MenuRes.resourceId
            ToastUtil.show(hintId)
            // Code -100 marks the offline case, and the message is the same hint text shown in the
            // toast.
            errorCallback?.onError(-100, context.getString(hintId))
        }
        return active
    }
}

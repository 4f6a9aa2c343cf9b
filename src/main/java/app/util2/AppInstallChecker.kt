/*
 * Checks whether a package is installed by asking the package manager for its launch intent.
 */
package app.util2

import com.qualeza.fast.module_lib.util.AppContextHolder

object AppInstallChecker {
    /**
     * 检查是否安装app
     */
    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean {
        val packageManager = AppContextHolder.getInstance().getContext().packageManager
        // A package that has no launcher activity also yields null and counts as not installed.
        return packageManager.getLaunchIntentForPackage(packageName) != null
    }
}

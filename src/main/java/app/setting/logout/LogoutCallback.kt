/*
 * Callback with one method, onLogout, for reacting to logout.
 */
package app.setting.logout

interface LogoutCallback {

    /**
     * 登出回调
     *
     */
    fun onLogout()
}

/*
 * Declares a single no-argument callback for reporting that an action happened.
 */
package app.dialog

interface ActionCallback {
    /**
     * 监听事件
     */
    fun onAction()
}

package app.feedback

/**
 * 错误回调
 *
 */
interface ErrorCallback {

    /**
     * 错误回调
     *
     */
    fun onError(error: String)
}

package app.order.loading

/**
 * Screen contract for a page that reports errors and hides its loading box.
 */
interface LoadingView {

    /**
     *
     * 显示错误
     * @param message String
     */
    fun showError(message: String)

    /**
     * 隐藏进度框
     */
    fun hideLoading()
}

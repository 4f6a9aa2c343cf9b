package app.order.progress

/**
 * Screen contract for a step that shows a progress box; implementers report failures through
 * showError and close the box through hideProgress.
 */
interface ProgressView {


    /**
     * 展示错误
     * @param message String
     */
    fun showError(message: String)

    /**
     *
     * 影藏进度框
     */
    fun hideProgress()

}

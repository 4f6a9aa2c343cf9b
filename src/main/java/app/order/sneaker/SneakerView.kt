package app.order.sneaker

import com.qualeza.fast.component_order.entity.sneaker.SneakerCommitRsp

/**
 * Screen contract for the sneaker commit flow: a commit result, a status code, or an error
 * message.
 */
interface SneakerView {

    /**
     * 展示提交情况
     * @param result SneakerCommitRsp
     */
    fun showCommitResult(result: SneakerCommitRsp)

    /**
     * 展示消息
     * @param status Int
     */
    fun showStatus(status: Int)

    /**
     * 显示错误消息
     * @param message String
     */
    fun showError(message: String)
}

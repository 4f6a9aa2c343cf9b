package app.message

import com.qualeza.fast.component_personal.entity.message.MessageRsp

/**
 * 消息回调
 *
 */
interface MessageCallback {

    /**
     * 消息加载回调
     *
     */
    fun showMessage(message: MessageRsp)
}

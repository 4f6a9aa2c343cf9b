package app.message.notice

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 系统消息回调
 *
 */
interface SystemNoticeCallback {

    /**
     * adapter 绑定
     *
     */
    fun initAdapter(adapter: BaseQuickAdapter<*, *>)

    /**
     * 数据加载完成回调
     *
     */
    fun onComplete()
}

package app.message.comment

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 评论初始化回调
 *
 */
interface CommentBinder {

    /**
     * adapter 绑定
     *
     */
    fun setupAdapter(adapter: BaseQuickAdapter<*, *>)
}

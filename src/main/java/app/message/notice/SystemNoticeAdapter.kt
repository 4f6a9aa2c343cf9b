/*
 * Binds system notice records into rows of a load-more list, showing each title and its publish
 * time; the time is taken already formatted from the record and is not formatted here.
 */
package app.message.notice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_personal.entity.message.SystemNoticeRsp
import com.chad.library.adapter.base.module.LoadMoreModule
import app.res2.IdRes
import app.res2.LayoutRes

/**
 * 系统消息列表适配器
 *
 */
class SystemNoticeAdapter :
    BaseQuickAdapter<SystemNoticeRsp, BaseViewHolder>(LayoutRes.systemNoticeItem),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: SystemNoticeRsp) {
        holder.setText(IdRes.title, bean.title)
        holder.setText(IdRes.publishedAt, bean.formatted_published_at)
    }
}

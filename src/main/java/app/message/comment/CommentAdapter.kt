/*
 * Fills each comment row of a load-more list: it loads the avatar through Glide with a placeholder
 * and a circle crop, chooses the header and reply line by whether a reply user id is present, and
 * sets the time, body and kind label as text.
 */
package app.message.comment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qualeza.fast.component_personal.entity.message.CommentRsp
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.module.LoadMoreModule
import app.util.TimeUtils
import app.glide.GlideUtils
import app.res2.IdRes
import app.res2.LayoutRes
import app.res2.PersonalDrawables
import app.res2.PersonalStrings

/**
 * 评论列表适配器
 *
 */
class CommentAdapter :
    BaseQuickAdapter<CommentRsp, BaseViewHolder>(LayoutRes.commentItem),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, bean: CommentRsp) {
        GlideUtils.withContext(context)
            .load(bean.user_avator)
            .placeholder(PersonalDrawables.avatarPlaceholder)
            .transform(CircleCrop())
            .into(holder.getView<ImageView>(IdRes.avatar))

        val replyContentView: TextView = holder.getView(IdRes.replyContent)
        // Reply text is shown only for replies; with a null or empty reply_user_id the line gets
        // an empty string.
        val replyContent = if (bean.reply_user_id.isNullOrEmpty()) "" else bean.reply_content
        replyContentView.text = replyContent
        // The line is hidden only when both the reply user id and the reply content are null or
        // empty.
        replyContentView.visibility = if (
            bean.reply_user_id.isNullOrEmpty() && bean.reply_content.isNullOrEmpty()
        ) View.GONE else View.VISIBLE

        val replyUserView: TextView = holder.getView(IdRes.replyUser)
        val replyUser = if (bean.reply_user_id.isNullOrEmpty()) {
            replyUserView.context.getString(PersonalStrings.commentBy, bean.user_name)
        } else {
            replyUserView.context.getString(PersonalStrings.replyTo, bean.user_name)
        }
        replyUserView.text = replyUser

        // The raw time is multiplied by 1000 before formatting, so 1500 becomes 1500000.
        holder.setText(IdRes.time, TimeUtils.format(bean.time * 1000))
        holder.setText(IdRes.content, bean.content)
        holder.setText(
            IdRes.kind,
            context.getString(PersonalStrings.kindFormat, getKindLabel(bean.kind))
        )
    }

    /**
     * 获取消息类型
     *
     */
    fun getKindLabel(kind: Int): String = when (kind) {
        // Kinds 0 to 4 get fixed labels; any other kind yields an empty string inside kindFormat.
        0 -> "《动态》"    // 动态
        1 -> "《评测》"    // 评测
        2 -> "《资讯》"    // 资讯
        3 -> "《鉴别》"    // 鉴别
        4 -> "《视频》"    // 视频
        else -> ""
    }
}

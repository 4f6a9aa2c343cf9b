/*
 * Plain data for one comment message. Only the reply fields may be null; every other field
 * defaults to zero or an empty string.
 */
package com.qualeza.fast.component_personal.entity.message

/**
 * 评论消息：time 为秒；reply_user_id 为空时是评论，否则是回复
 */
class CommentRsp {
    var id: Int = 0
    var user_name: String = ""
    var user_avator: String = ""
    var reply_user_id: String? = ""
    var reply_content: String? = ""
    var content: String = ""
    var kind: Int = 0
    var time: Long = 0
}

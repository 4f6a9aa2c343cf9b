/*
 * Two unread counters, both zero until set.
 */
package com.qualeza.fast.component_personal.entity.message

/**
 * 消息中心的未读数
 */
class MessageRsp {
    var notification_count: Int = 0
    var all_comment_count: Int = 0
}

/*
 * Plain data for one system notice. Only resourceable_name and resourceable_type may be null;
 * other fields default to 0 or an empty string.
 */
package com.qualeza.fast.component_personal.entity.message

/**
 * 系统消息：resourceable_* 与 url 指向点击后打开的资源
 */
class SystemNoticeRsp {
    var id: Int = 0
    var title: String = ""
    var formatted_published_at: String = ""
    var resourceable_id: String = ""
    var resourceable_name: String? = ""
    var resourceable_type: String? = ""
    var url: String = ""
}

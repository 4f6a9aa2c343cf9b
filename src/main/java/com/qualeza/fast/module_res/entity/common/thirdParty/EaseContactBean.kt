/*
 * Plain holder of a contact's id, nickname and avatar link.
 */
package com.qualeza.fast.module_res.entity.common.thirdParty

/**
 * Description:环信
 */
class EaseContactBean {
    var id: String? = ""
    var nick_name: String? = ""
    var avator_url: String? = ""
}

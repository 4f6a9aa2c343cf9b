package com.qualeza.fast.component_setting.entity.index

/**
 * Every field starts at an empty string or false, so an absent value reads as not bound rather
 * than null.
 */
class SettingRsp {
    // 用户id
    var id = ""
    // 昵称
    var nick_name = ""
    // 账密
    var original_password = false
    //手机
    var formatted_phone = ""
    //手机
    var phone_auth = false
    //QQ
    var qq_auth = false
    //微信
    var wechat_auth = false
    //微博
    var weibo_auth = false
}

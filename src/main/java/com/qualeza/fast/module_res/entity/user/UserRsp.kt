/*
 * Plain holder of a user's profile fields, account flags and login token. The nullable strings may
 * be null; the rest default to empty or false.
 */
package com.qualeza.fast.module_res.entity.user

class UserRsp {
    var id: String = ""
    var nick_name: String = ""
    var gender: String = ""
    var avator_url: String = ""
    var role: String? = ""
    var phone: String? = ""
    var platform: String? = ""
    var app_level: String = ""

    // true：表示已绑定手机号  false：表示未绑定手机号
    var has_phone: Boolean = false
    var password: String? = ""
    var need_binding_phone: Boolean = false
    var is_closed: Boolean = false
    // 登录凭证，请求头 access_token 带上
    var token: String? = ""

}

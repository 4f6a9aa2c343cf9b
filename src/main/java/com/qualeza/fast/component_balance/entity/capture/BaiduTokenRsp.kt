/*
 * Token response: the access_token string and an expires_at value that stays 0 until set.
 */
package com.qualeza.fast.component_balance.entity.capture

class BaiduTokenRsp {
    var access_token = ""
    var expires_at: Long = 0
}

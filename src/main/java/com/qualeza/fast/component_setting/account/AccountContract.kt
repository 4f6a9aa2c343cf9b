/*
 * Gives the account screen's presenter a base type bound to SettingCallback views.
 */
package com.qualeza.fast.component_setting.account

import app.setting.SettingCallback
import com.qualeza.fast.module_lib.base.BasePresent

/**
 * 账号与安全页面
 */
class AccountContract {
    abstract class Present : BasePresent<SettingCallback>()
}

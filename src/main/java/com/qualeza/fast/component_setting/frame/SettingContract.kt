/*
 * Binds the settings presenter to a LogoutCallback view, which SettingActivity implements.
 */
package com.qualeza.fast.component_setting.frame

import com.qualeza.fast.module_lib.base.BasePresent
import app.setting.logout.LogoutCallback

/**
 * 设置契约类
 */
abstract class SettingContract {
    abstract class Present : BasePresent<LogoutCallback>()
}

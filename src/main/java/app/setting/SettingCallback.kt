package app.setting

import com.qualeza.fast.component_setting.entity.index.SettingRsp

/**
 * 用户设置回调
 *
 */
interface SettingCallback {

    /**
     * 数据加载回调
     *
     */
    fun onSettingLoaded(setting: SettingRsp)

    /**
     * 错误回调
     *
     */
    fun onError(error: String)
}

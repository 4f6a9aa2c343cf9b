package app.setting.address.pick

import com.qualeza.fast.component_setting.entity.address.AddressPickRsp

/**
 * 地址选择回调
 *
 */
interface AddressPickCallback {

    /**
     * 数据加载成功回调
     *
     */
    fun onAreasLoaded(
        provinces: List<AddressPickRsp>?,
        cities: List<AddressPickRsp>?,
        areas: List<AddressPickRsp>?
    )

    /**
     * 数据加载错误回调
     *
     */
    fun onError(message: String)

    /**
     * 结束回调
     *
     */
    fun onFinish()
}

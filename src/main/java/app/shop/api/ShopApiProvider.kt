package app.shop.api

import app.http.error.RetrofitApi

/**
 * 商城接口提供者
 *
 */
object ShopApiProvider {

    /**
     * 获取接口实例
     *
     */
    fun getApi(): ShopApi = RetrofitApi.getInstance().retrofit.create(ShopApi::class.java)
}

/*
 * Builds SettingApi services from the shared RetrofitApi instance's Retrofit.
 */
package app.setting.api

import app.http.error.RetrofitApi

/**
 * 用户设置接口提供
 *
 */
object SettingApiProvider {

    /**
     * 设置接口实例
     *
     */
    fun getApi(): SettingApi =
        RetrofitApi.getInstance().retrofit.create(SettingApi::class.java)

    /**
     * Each read calls getApi again and creates a new service.
     */
    val api: SettingApi
        @JvmName("api") get() = getApi()
}

/*
 * Exposes two network calls behind the router service interface, delegating posting to the shop
 * API and refresh to the setting API's sign-out.
 */
package app.service

import android.content.Context
import app.setting.api.SettingApiProvider
import app.shop.api.ShopApiProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.router.IApiService
import io.reactivex.rxjava3.core.Observable

/**
 * Callers obtain this implementation through the router using this path.
 */
@Route(path = "/app/service/api")
class ApiServiceImpl : IApiService {

    /**
     * There is no setup work, so the provided context is unused.
     */
    override fun init(context: Context) {

    }

    override fun postData(params: androidx.collection.ArrayMap<String, String>): Observable<BaseResponse<Void>> {
        return ShopApiProvider.getApi().sendServerMessage(params)
    }

    /**
     * Refresh is implemented as the sign-out request.
     */
    override fun refresh(): Observable<Void> {
        return SettingApiProvider.getApi().signOut()
    }
}

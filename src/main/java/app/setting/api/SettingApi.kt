package app.setting.api

import androidx.collection.ArrayMap
import com.qualeza.fast.component_setting.entity.address.AddressPickRsp
import com.qualeza.fast.component_setting.entity.address.AddressRsp
import com.qualeza.fast.component_setting.entity.index.SettingRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.entity.user.UserRsp
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 用户设置接口
 *
 */
interface SettingApi {

    /**
     * 获取用户设置信息
     *
     */
    @GET("v2/my/binding")
    fun getBinding(): Observable<SettingRsp>

    /**
     * 绑定三方账号
     *
     */
    @FormUrlEncoded
    @POST("v2/my/oauth_binding")
    fun bindOauth(@FieldMap fields: ArrayMap<String, String>): Observable<UserRsp>

    /**
     * 登出
     *
     */
    @GET("users/sign_out.json")
    fun signOut(): Observable<Void>

    /**
     * 获取地址列表
     *
     */
    @GET("v2/my/delivery_addresses")
    fun getAddresses(): Observable<List<AddressRsp>>

    /**
     * 更新指定地址
     *
     */
    @PUT("v2/my/delivery_addresses/{addressId}")
    fun deleteAddress(@Path("addressId") addressId: Int): Observable<BaseResponse<Void>>

    /**
     * 新增地址
     *
     */
    @POST("v2/my/delivery_addresses")
    fun addAddress(@Body body: RequestBody): Observable<BaseResponse<Void>>

    /**
     * 获取省
     *
     */
    @GET("v2/pca_province.json")
    fun getProvinces(): Observable<List<AddressPickRsp>>

    /**
     * 获取市
     *
     */
    @GET("v2/pca_city.json")
    fun getCities(@Query("province_code") provinceCode: String)
            : Observable<List<AddressPickRsp>>

    /**
     * 获取区
     *
     */
    @GET("v2/pca_area")
    fun getAreas(@Query("city_code") cityCode: String)
            : Observable<List<AddressPickRsp>>
}

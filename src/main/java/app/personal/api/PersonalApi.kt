/*
 * Retrofit declarations for the personal-area endpoints. Each returns an RxJava Observable that
 * emits the parsed body once subscribed. Some responses come wrapped in BaseResponse, while others
 * are bare objects or lists.
 */
package app.personal.api

import androidx.collection.ArrayMap
import com.qualeza.fast.component_personal.entity.coupon.CouponRsp
import com.qualeza.fast.component_personal.entity.frame.PersonalRsp
import com.qualeza.fast.component_personal.entity.message.CommentRsp
import com.qualeza.fast.component_personal.entity.message.MessageRsp
import com.qualeza.fast.component_personal.entity.message.SystemNoticeRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PersonalApi {

    @GET("api/my/v7_mine")
    fun getMine(): Observable<PersonalRsp>

    @GET("api/my/v2_messages")
    fun getMessages(): Observable<MessageRsp>

    /**
     * Each map entry becomes one query parameter, so paging or filter values are passed as key and
     * value pairs.
     */
    @GET("api/my/system_messages")
    fun getSystemMessages(@QueryMap params: ArrayMap<String, Int>): Observable<List<SystemNoticeRsp>>

    @GET("api/my/coupons")
    fun getCoupons(@QueryMap params: ArrayMap<String, Int>): Observable<BaseResponse<List<CouponRsp>>>

    @FormUrlEncoded
    @POST("v2/suggestions")
    fun postSuggestion(@Field("content") content: String): Observable<BaseResponse<Void>>

    /**
     * This map uses String values, unlike the Int maps used by the other query endpoints.
     */
    @GET("api/my/comments")
    fun getComments(@QueryMap params: ArrayMap<String, String>): Observable<List<CommentRsp>>

    @FormUrlEncoded
    @POST("v2/my/v2_check_code")
    fun checkCode(@Field("code") code: String): Observable<BaseResponse<Void>>
}

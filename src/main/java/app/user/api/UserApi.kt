/*
 * Declares Retrofit endpoints for account operations: OAuth and form sign-in, registration, SMS
 * code checks, password and phone changes, and account cancellation. The two sign-in calls return
 * UserRsp directly; all other calls wrap their result in BaseResponse.
 */
package app.user.api

import androidx.collection.ArrayMap
import app.model.text.TextHolder
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.entity.user.UserRsp
import io.reactivex.rxjava3.core.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface UserApi {

  /**
   * The request body is sent as the caller built it, so its content type comes from that
   * RequestBody.
   */
  @POST("v2/my/oauth")
  fun oauthLogin(@Body body: RequestBody): Observable<UserRsp>

  @FormUrlEncoded
  @PUT("v2/my/v2_update_password")
  fun updatePassword(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>

  /**
   * This form-encoded PUT sends a single phone field instead of a map of fields.
   */
  @FormUrlEncoded
  @PUT("v2/my/update_phone")
  fun updatePhone(@Field("phone") phone: String): Observable<BaseResponse<Void>>

  @DELETE("api/users/cancel_account")
  fun cancelAccount(): Observable<BaseResponse<Void>>

  /**
   * The notice text comes back inside the TextHolder payload.
   */
  @GET("api/users/cancel_account_notice")
  fun getCancelAccountNotice(): Observable<BaseResponse<TextHolder>>

  @FormUrlEncoded
  @PUT("v2/users/reset_password")
  fun resetPassword(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>

  @FormUrlEncoded
  @POST("v2/yuntongxun/verify_sms_code")
  fun verifySmsCode(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>

  @FormUrlEncoded
  @POST("v2/users")
  fun register(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>

  @FormUrlEncoded
  @POST("users/sign_in.json")
  fun signIn(@FieldMap params: ArrayMap<String, String>): Observable<UserRsp>
}

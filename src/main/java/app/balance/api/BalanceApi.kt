/*
 * Declares Retrofit endpoints for balance features: trade records, withdrawal info and submission,
 * Alipay account binding, ID card image upload and ID card creation, plus an external ID card OCR
 * call. Every call except the OCR call is wrapped in BaseResponse; the OCR call returns its own
 * response type.
 */
package app.balance.api

import androidx.collection.ArrayMap
import com.qualeza.fast.component_balance.entity.balance.BalanceRsp
import com.qualeza.fast.component_balance.entity.capture.BaiduTokenRsp
import com.qualeza.fast.component_balance.entity.real.IdCardOcrRsp
import com.qualeza.fast.component_balance.entity.withdraw.WithdrawRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BalanceApi {

  /**
   * The page number goes into the query string, so the caller chooses which page of records comes
   * back.
   */
  @GET("api/sindex/my/v3_trade_records")
  fun getTradeRecords(
    @Query("page") page: Int
  ): Observable<BaseResponse<List<BalanceRsp>>>

  @GET("api/sindex/my/v2_new_withdraw")
  fun getWithdrawInfo(): Observable<BaseResponse<WithdrawRsp>>

  @FormUrlEncoded
  @POST("api/sindex/my/alipay_account")
  fun bindAlipayAccount(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>

  @FormUrlEncoded
  @POST("api/sindex/my/withdraws")
  fun submitWithdraw(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<WithdrawRsp>>

  @GET("api/sindex/my/baidu_token")
  fun getBaiduToken(): Observable<BaseResponse<BaiduTokenRsp>>

  /**
   * The multipart body is sent exactly as the caller built it, with no form encoding.
   */
  @POST("api/sindex/my/set_id_card_image")
  fun uploadIdCardImage(@Body body: MultipartBody): Observable<BaseResponse<Void>>

  /**
   * Because the annotation holds a full URL, Retrofit ignores the base URL and sends this request
   * to an external host. The access_token is added as a query parameter, while the map is sent as
   * the form body.
   */
  @FormUrlEncoded
  @POST("https://aip.baidubce.com/rest/2.0/ocr/v1/idcard")
  fun recognizeIdCard(
    @Query("access_token") access_token: String,
    @FieldMap params: ArrayMap<String, String>
  ): Observable<IdCardOcrRsp>

  @FormUrlEncoded
  @POST("api/sindex/my/create_user_id_card")
  fun createUserIdCard(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>
}

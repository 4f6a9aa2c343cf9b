/*
 * Declares the order HTTP endpoints that OrderApiProvider creates, covering shoe orders and
 * product orders. They handle listing, detail, payment info, creation, payment, cancelling,
 * deleting, confirming and returns. Path placeholders are filled from @Path parameters, and maps
 * become query strings or form bodies. Most responses come wrapped in BaseResponse, while a few
 * return the entity itself.
 */
package app.order.api

import androidx.collection.ArrayMap
import com.qualeza.fast.component_order.entity.get.GetOrderRsp
import com.qualeza.fast.component_order.entity.order.OrderCommitRsp
import com.qualeza.fast.component_order.entity.order.OrderDetailRsp
import com.qualeza.fast.component_order.entity.order.OrderListRsp
import com.qualeza.fast.component_order.entity.pay.ChargeRsp
import com.qualeza.fast.component_order.entity.pay.OrderPayRsp
import com.qualeza.fast.component_order.entity.pay.WebPayRsp
import com.qualeza.fast.component_order.entity.sneaker.SneakerCommitRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints for shoe and product orders; every call returns a Observable wrapping the response.
 */
interface OrderApi {

    /**
     * This returns GetOrderRsp directly, not inside BaseResponse; ids is sent as a single query
     * value and encoded by Retrofit.
     */
    @GET("api/my/product_orders/zhifa_new")
    fun getProductOrdersByIds(@Query("android_product_ids") ids: String): Observable<GetOrderRsp>

    /**
     * Each map entry becomes its own query parameter, so the keys sent are exactly whatever the
     * caller puts in the map.
     */
    @GET("api/my/shoe_orders/order_list")
    fun getOrderList(@QueryMap params: ArrayMap<String, String>): Observable<BaseResponse<List<OrderListRsp>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path; getZhifaPaymentInfo works the same way.
     */
    @GET("/api/my/shoe_orders/payment_show")
    fun getShoePaymentInfo(@Query("order_id") orderId: Int): Observable<BaseResponse<OrderPayRsp>>

    /**
     * With a Void body type, only the BaseResponse envelope is read and no data payload is
     * expected.
     */
    @PUT("api/my/shoe_orders/{orderId}/cancel")
    fun cancelShoeOrder(@Path("orderId") orderId: Int): Observable<BaseResponse<Void>>

    @GET("api/my/shoe_orders/{orderId}/wh_pay")
    fun getShoeWebPay(@Path("orderId") orderId: Int): Observable<BaseResponse<WebPayRsp>>

    /**
     * This is a form-encoded PUT, so each params entry is sent as a body field. Like
     * chargeProductOrder, the response is ChargeRsp without the BaseResponse wrapper.
     */
    @FormUrlEncoded
    @PUT("api/my/shoe_orders/{orderId}/v2_pay_way")
    fun chargeShoeOrder(
        @Path("orderId") orderId: Int,
        @FieldMap params: ArrayMap<String, String>
    ): Observable<ChargeRsp>

    @FormUrlEncoded
    @POST("api/my/shoe_orders/{orderId}/flaw_confirm")
    fun updateFlawStatus(@Path("orderId") orderId: Int, @Field("status") status: Int): Observable<BaseResponse<Void>>

    @POST("api/my/shoe_orders/{orderId}/delete")
    fun deleteShoeOrder(@Path("orderId") orderId: Int): Observable<BaseResponse<Void>>

    @GET("api/my/shoe_orders/order_show")
    fun getShoeOrderDetail(@QueryMap params: ArrayMap<String, String>): Observable<BaseResponse<OrderDetailRsp>>

    @GET("/api/my/product_orders/{orderId}/zhifa_payment_show")
    fun getZhifaPaymentInfo(@Path("orderId") orderId: Int): Observable<BaseResponse<OrderPayRsp>>

    @GET("api/my/product_orders/{orderId}/wh_pay")
    fun getProductWebPay(@Path("orderId") orderId: Int): Observable<BaseResponse<WebPayRsp>>

    @FormUrlEncoded
    @POST("api/my/product_orders/{orderId}/v3_pay_way")
    fun chargeProductOrder(
        @Path("orderId") orderId: Int,
        @FieldMap params: ArrayMap<String, String>
    ): Observable<ChargeRsp>

    /**
     * This is a POST whose _method form field carries the given string, so the server's action
     * depends on that value.
     */
    @FormUrlEncoded
    @POST("api/my/product_orders/{orderId}")
    fun updateProductOrder(
        @Path("orderId") orderId: Int,
        @Field("_method") method: String
    ): Observable<BaseResponse<Void>>

    @GET("api/my/shoe_orders/v3_new")
    fun getNewSneakerOrder(@QueryMap params: ArrayMap<String, String>): Observable<BaseResponse<SneakerCommitRsp>>

    /**
     * The Kotlin parameter is named orderNo, but Retrofit fills {orderId} from the annotation
     * name, so renaming the parameter leaves the URL unchanged.
     */
    @FormUrlEncoded
    @PUT("api/my/product_ships/{orderId}/return")
    fun submitReturnReason(
        @Path("orderId") orderNo: Int,
        @Field("reason") reason: String
    ): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @PUT("api/my/product_ships/{orderId}/return_express_number")
    fun submitReturnExpressNumber(
        @Path("orderId") orderNo: Int,
        @Field("express_number") expressNumber: String
    ): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("api/my/product_orders/jd_pay")
    fun payProductByJd(
        @Field("id") orderId: Int
    ): Observable<BaseResponse<WebPayRsp>>

    /**
     * Unlike commitShoeOrder, the create response here is read as OrderCommitRsp itself, not
     * through BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/my/product_orders/v3_create")
    fun commitProductOrder(@FieldMap params: ArrayMap<String, String>): Observable<OrderCommitRsp>

    @PUT("api/my/product_orders/{orderId}/cancel")
    fun cancelProductOrder(@Path("orderId") orderId: Int): Observable<BaseResponse<Void>>

    @FormUrlEncoded
    @POST("api/my/shoe_orders/v3_create")
    fun commitShoeOrder(@FieldMap params: ArrayMap<String, String>): Observable<BaseResponse<OrderCommitRsp>>

    @POST("api/sindex/shoe_orders/{orderId}/pay_shoe")
    fun paySneakerOrder(@Path("orderId") orderId: Int): Observable<BaseResponse<Void>>

    @POST("api/my/shoe_orders/{orderId}/confirm")
    fun confirmShoeOrder(@Path("orderId") orderId: Int): Observable<BaseResponse<Void>>

}

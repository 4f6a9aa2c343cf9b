package app.shop.api

import androidx.collection.ArrayMap
import com.qualeza.fast.component_shop.entity.brand.BrandZoneRsp
import com.qualeza.fast.component_shop.entity.category.CategoryBrandRsp
import com.qualeza.fast.component_shop.entity.category.CategoryDetailRsp
import com.qualeza.fast.component_shop.entity.category.CategoryRsp
import com.qualeza.fast.component_shop.entity.detail.AddCartRsp
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import com.qualeza.fast.component_shop.entity.detail.SkuUserRsp
import com.qualeza.fast.component_shop.entity.frame.ShopIndexRsp
import com.qualeza.fast.component_shop.entity.frame.SkuBean
import com.qualeza.fast.component_shop.entity.record.TradeRecordRsp
import com.qualeza.fast.component_shop.entity.search.SearchRsp
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.entity.common.leka.LekaStageBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 商城接口
 *
 */
interface ShopApi {

    /**
     * 商城首页
     *
     */
    @GET("api/mall_products/zhifa_home")
    fun getShopIndex(): Observable<ShopIndexRsp>

    /**
     * 已收藏产品
     *
     */
    @GET("api/my/collection_products")
    fun getCollections(@Query("page") page: Int): Observable<BaseResponse<List<SkuBean>>>

    /**
     * 商城产品详情
     *
     */
    @GET("api/mall_products/{commodityId}/zhifa_show")
    fun getProductDetail(@Path("commodityId") commodityId: String): Observable<BaseResponse<SkuDetailRsp>>

    /**
     * 商城列表
     *
     */
    @GET("api/mall_products/list")
    fun getMallList(@Query("page") page: Int): Observable<ShopIndexRsp>

    /**
     * 商城搜索
     *
     */
    @GET("v2/products/search_index")
    fun searchIndex(): Observable<SearchRsp>

    /**
     * 商城分类详情列表
     *
     */
    @GET("api/mall_products/v2_index")
    fun getMallIndex(@QueryMap params: ArrayMap<String, String>): Observable<CategoryDetailRsp>

    /**
     * 商城品牌区列表
     *
     */
    @GET("api/mall_products")
    fun getMallProducts(@QueryMap params: ArrayMap<String, String>): Observable<BrandZoneRsp>

    /**
     * 商城首页分类数据
     *
     */
    @GET("api/mall_products/v2_category")
    fun getCategories(): Observable<CategoryRsp>

    /**
     * 品牌列表
     *
     */
    @GET("api/mall_products/brands")
    fun getBrands(): Observable<CategoryBrandRsp>

    /**
     * 加入购物车
     *
     */
    @FormUrlEncoded
    @POST("api/my/product_ships/v2_create")
    fun addToCart(@FieldMap fields: ArrayMap<String, Int>): Observable<AddCartRsp>

    /**
     * 产品用户信息
     *
     */
    @GET("api/mall_products/{commodityId}/user_show_info")
    fun getUserShowInfo(@Path("commodityId") commodityId: String): Observable<BaseResponse<SkuUserRsp>>

    /**
     * 乐卡分期信息
     *
     */
    @GET("api/ixlelor/leka_fenqi")
    fun getLekaStages(@Query("price") price: String): Observable<BaseResponse<LekaStageBean>>

    /**
     * 推荐商品列表
     *
     */
    @GET("api/mall_products/recommended_mall_product")
    fun getRecommended(@QueryMap params: ArrayMap<String, String>): Observable<BaseResponse<List<SkuBean>>>

    /**
     * 收藏商品
     *
     */
    @FormUrlEncoded
    @POST("api/mall_products/{commodityId}/collect")
    fun collectProduct(
        @Path("commodityId") commodityId: String,
        @FieldMap fields: ArrayMap<String, String>
    ): Observable<BaseResponse<Void>>

    /**
     * 商品交易记录
     *
     */
    @GET("api/mall_products/{commodityId}/sale_records")
    fun getSaleRecords(
        @Path("commodityId") commodityId: String,
        @QueryMap param: ArrayMap<String, Int>
    ): Observable<BaseResponse<List<TradeRecordRsp>>>

    /**
     * 领取优惠券
     *
     * @param couponId 优惠券 ID
     */
    @POST("api/mall_products/get_mall_coupon")
    fun getMallCoupon(@Query("id") couponId: Int): Observable<BaseResponse<Void>>

    /**
     * 发送服务通知
     *
     */
    @GET("v2/my/send_get_server_message")
    fun sendServerMessage(@QueryMap params: ArrayMap<String, String>)
            : Observable<BaseResponse<Void>>

}

/*
 * Declares Retrofit endpoints that return RxJava Observables. One fetches a chatter list using
 * whatever query parameters the caller puts in the map. The other clears the cart and gets back a
 * base response with no payload.
 */
package app.api

import androidx.collection.ArrayMap
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_res.entity.common.thirdParty.EaseContactBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface AppApi {

  @GET("v2/users/android_chatters")
  fun fetchChatters(
    @QueryMap params: ArrayMap<String, String>
  ): Observable<List<EaseContactBean>>

  @POST("api/my/product_ships/clear_cart")
  fun clearCart(): Observable<BaseResponse<Void>>
}

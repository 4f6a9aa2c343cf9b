/*
 * Builds a new OrderApi proxy from RetrofitApi's retrofit on every call.
 */
package app.order.api

import app.http.error.RetrofitApi

object OrderApiProvider {

    fun getApi(): OrderApi {
        return RetrofitApi.getInstance().retrofit.create(OrderApi::class.java)
    }
}

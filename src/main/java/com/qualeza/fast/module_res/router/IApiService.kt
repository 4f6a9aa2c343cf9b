/*
 * A router service contract: an ARouter IProvider with a refresh call and a post of string
 * parameters, each returning an RxJava Observable.
 */
package com.qualeza.fast.module_res.router

import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.template.IProvider
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.QueryMap

interface IApiService :IProvider{
    fun refresh(): Observable<Void>

    fun postData(@QueryMap params: ArrayMap<String, String>): Observable<BaseResponse<Void>>
}

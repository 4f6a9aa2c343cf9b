package com.qualeza.fast.module_res.router

import c.f.a_2
import com.alibaba.android.arouter.facade.template.IProvider
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import h.a.a.b.k_2
import n.a0.u

/**
 * Route service contract; the return types and the parameter annotation are used as given.
 */
interface IApiService :IProvider{
    fun refresh(): k_2<Void>

    /**
     * The map of string pairs is sent as the body fields of a single post.
     */
    fun postData(@u params: a_2<String, String>): k_2<BaseResponse<Void>>
}

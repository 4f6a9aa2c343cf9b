/*
 * A generic envelope holding a response code, a message, a success flag and a typed payload.
 */
package com.qualeza.fast.module_lib.http.entity

import com.google.gson.annotations.SerializedName

class BaseResponse<T> {
    var code: Int = 0

    /**
     * Gson fills msg from "message", "errors" or "msg".
     */
    @SerializedName(
        value = "message", alternate = [
            "errors",
            "msg"
        ]
    )
    var msg: String? = ""

    @SerializedName(value = "success")
    var status: Boolean = false
    var data: T? = null
}

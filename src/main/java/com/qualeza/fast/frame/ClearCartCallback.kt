/*
 * Marks in Hawk that the cart was cleared, so FramePresent stops requesting it.
 */
package com.qualeza.fast.frame

import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.orhanobut.hawk.Hawk

/**
 * 清除购物车回调
 **/
object ClearCartCallback : SuccessCallback<Void> {
    override fun onSuccess(msg: String, vo: Void?) {
        Hawk.put("launch_clear_cart", true)
    }
}

/*
 * Presenter for the frame screen. On start it re-initialises the chat user manager and restores
 * its login. It then asks the server to clear the cart only when logged in and the Hawk flag is
 * not yet set.
 */
package com.qualeza.fast.frame

import app.api.AppApiProvider
import app.chat.ChatUserManager
import com.orhanobut.hawk.Hawk

class FramePresent : FrameContract.Present() {
    /**
     * 校验清除购物车
     */
    fun checkLaunchClearCart() {
        //登陆成功，本次启动程序未请求过一次
        if (Hawk.get("login", false)) {
            if (!Hawk.get("launch_clear_cart", false)) {
                request.request(
                    AppApiProvider.appApi.clearCart(),
                    ClearCartCallback,
                    false
                )
            }
        }
    }

    fun clearCaches() {
        ChatUserManager.get().init()
        ChatUserManager.get().restoreLogin()
    }


    override fun start() {
        clearCaches()
        //检查
        checkLaunchClearCart()
    }
}

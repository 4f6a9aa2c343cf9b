/*
 * Registers the route, provider and interceptor tables of each listed module by calling
 * LogisticsCenter's private register method through reflection.
 */
package com.qualeza.fast.module_lib.application

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * 注册路由表（与 arouter-register 插件在编译期写入的注册相同），ARouter 初始化时不再扫描 dex
 */
object RouteRegistry {
    private val modules = listOf("arouterapi", "app")

    fun register() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (module in modules) for (kind in listOf("Root", "Providers", "Interceptors")) {
            // Example: kind Root with module app gives
            // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
            val name = "com.alibaba.android.arouter.routes.ARouter\$\$$kind\$\$$module"
            // Class.forName probes each name first. A module that lacks one of the tables skips it
            // instead of failing the whole registration.
            try {
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                continue
            }
            register.invoke(null, name)
        }
    }
}

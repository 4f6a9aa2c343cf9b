/*
 * Sets up app-wide components when the process starts: logging, the context holder, Hawk storage,
 * routing, crash logging and activity tracking. This setup runs only in the process whose name
 * equals the package name. It also forwards low-memory and trim signals to Glide's memory cache.
 */
package com.qualeza.fast.module_lib.application

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import crash.handler.ActivityStackTracker
import crash.handler.CrashHandler
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.system.SdkConfig
import com.orhanobut.hawk.Hawk
import com.blankj.ALog

/**
 * 此类只初始化其他组件，并不做业务操作
 **/
class MSApplication : Application() {
    /**
     * 初始化日志
     */
    fun initLogger() {
        // The log switch is off, so neither console nor file output is written; the filters,
        // border and stack settings only apply if it is turned on.
        ALog.init(applicationContext)
            .setLogSwitch(false)
            .setConsoleSwitch(false)
            .setGlobalTag("OkHttp")
            .setLogHeadSwitch(true)
            .setBorderSwitch(true)
            .setSingleTagSwitch(true)
            .setConsoleFilter(3)
            .setFileFilter(3)
            .setStackDeep(1)
            .setStackOffset(7)
            .setSaveDays(1)
    }

    /**
     * 初始化必备sdk
     */
    fun initSdks() {
        //上下文
        AppContextHolder.get().init(applicationContext);
        //本地存储
        Hawk.init(applicationContext).build()
        // Routes are registered before ARouter is initialised.
        RouteRegistry.register()
        ARouter.init(this)
    }

    /**
     * 处理异常
     */
    fun initCrashHandler() {
        // Crashes are logged under the AndroidRuntime tag with the thread name.
        CrashHandler.install(object : CrashHandler.Listener {
            override fun onCrash(t: Thread, e: Throwable) {
                // The inner catch keeps a logging failure from escaping the crash listener.
                try {
                    ALog.eTag("AndroidRuntime", "发生异常:" + t.name + "<---", e)
                } catch (inner: Throwable) {
                    inner.printStackTrace()
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        //只在主进程中初始化
        if (this.applicationInfo.packageName != SdkConfig.getProcessName(applicationContext)) {
            return
        }
        //初始化日志框架
        initLogger()
        //初始化其他SDK
        initSdks()
        //注册异常拦截
        initCrashHandler()
        //注册监听
        registerActivityLifecycleCallbacks(ActivityStackTracker.requireInstance())
    }

    override fun onLowMemory() {
        super.onLowMemory()
        //清理Glide内存缓存
        Glide.get(this).clearMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        //内存压力统一处理
        Glide.get(this).onTrimMemory(level)
    }
}

/*
 * Throttles repeated clicks: throttleFirst disables the clicked View, runs the intercepted method,
 * then re-enables the View 800 ms later on the main thread. The companion holds one ClickAspect,
 * built when the companion is initialised. aspectOf hands out that instance, and if building it
 * threw, the saved Throwable becomes the cause of NoAspectBoundException.
 */
package com.qualeza.fast.module_res.aspect

import android.os.Handler
import android.os.Looper
import android.view.View
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint

/**
 * 防抖点击
 */
class ClickAspect {

    companion object {
        @JvmField
        var `ajc$perSingletonInstance`: ClickAspect? = null

        private var `ajc$initFailureCause`: Throwable? = null


        private fun `ajc$postClinit`() {
            ClickAspect.`ajc$perSingletonInstance` = ClickAspect()
        }

        init {
            try {
                `ajc$postClinit`()
            } catch (e: Throwable) {
                `ajc$initFailureCause` = e
            }

        }


        @JvmStatic
        fun aspectOf(): ClickAspect {
            `ajc$perSingletonInstance`?.let {
                return it
            } ?: kotlin.run {
                throw NoAspectBoundException("com.qualeza.fast.module_res.aspect.ClickAspect", `ajc$initFailureCause`)
            }
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return `ajc$perSingletonInstance` != null
        }
    }

    /**
     * The intercepted method's first argument must be a View, or the cast throws. Clicks that
     * arrive within the 800 ms window are dropped because the View stays disabled until then.
     */
    @Throws(Throwable::class)
    fun throttleFirst(joinPoint: ProceedingJoinPoint) {
        // 第一个参数为被点击的View
        val view = joinPoint.args[0] as View
        // 设置方法不可点击
        view.isEnabled = false
        // 执行方法
        joinPoint.proceed()
        // 重置方法可点击
        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 800)
    }
}

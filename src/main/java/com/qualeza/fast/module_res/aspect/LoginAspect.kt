/*
 * Guards methods marked with LoginInterceptor. The around advice reads the "login" flag from Hawk
 * and either runs the method or, when the user is not logged in, opens the "/user/login" route and
 * skips the method entirely. The companion holds one LoginAspect, built when the companion is
 * initialised. If none exists, aspectOf throws NoAspectBoundException carrying any error from
 * building it.
 */
package com.qualeza.fast.module_res.aspect

import com.alibaba.android.arouter.launcher.ARouter
import com.orhanobut.hawk.Hawk
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.Pointcut

/**
 * 限制登录
 */
@Aspect
class LoginAspect {

    companion object {

        @JvmField
        var `ajc$perSingletonInstance`: LoginAspect? = null
        private var `ajc$initFailureCause`: Throwable? = null

        private fun `ajc$postClinit`() {
            LoginAspect.`ajc$perSingletonInstance` = LoginAspect()
        }

        init {
            try {
                `ajc$postClinit`()
            } catch (e: Throwable) {
                `ajc$initFailureCause` = e
            }

        }

        @JvmStatic
        fun aspectOf(): LoginAspect {
            `ajc$perSingletonInstance`?.let {
                return it
            } ?: kotlin.run {
                throw NoAspectBoundException("com.qualeza.fast.module_res.aspect.LoginAspect", `ajc$initFailureCause`)
            }
        }

        @JvmStatic
        fun hasAspect(): Boolean {
            return `ajc$perSingletonInstance` != null
        }
    }

    /**
     * Matches execution of any method, whatever its return type, name or arguments, that carries
     * the LoginInterceptor annotation.
     */
    @Pointcut("execution(@com.qualeza.fast.module_res.aspect.LoginInterceptor * *(..))")
    fun methodAnnotated() {

    }

    @Around("methodAnnotated()")
    @Throws(Throwable::class)
    fun beforeJoinPoint(joinPoint: ProceedingJoinPoint) {

        //1.获取是否登录
        val isLogin = Hawk.get("login", false)

        // A missing key counts as logged out because of the false default. greenChannel skips
        // ARouter interceptors on the way to the login route.
        if (!isLogin) {
            ARouter.getInstance().build("/user/login").greenChannel().navigation()
        } else {
            joinPoint.proceed()
        }
    }
}

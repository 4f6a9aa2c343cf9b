/*
 * Marker for functions that LoginAspect lets run only after login.
 */
package com.qualeza.fast.module_res.aspect

@Target(AnnotationTarget.FUNCTION)
@Retention(value = AnnotationRetention.BINARY)
annotation class LoginInterceptor

/*
 * Adds two headers to every request before passing it on. One is a User-Agent built from the app
 * version and the device's brand, model and Android release. The other is an access_token read
 * from Hawk storage under "token".
 */
package app.http.interceptor

import android.os.Build
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.AppInfo
import com.orhanobut.hawk.Hawk
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Header 拦截器
 */
class HeaderInterceptor : Interceptor {
    private val context by lazy {
        AppContextHolder.getInstance().getContext()
    }
    /**
     * Built once when the interceptor is constructed, which also forces the lazy context at that
     * point.
     */
    private val userAgent = "get fast/" + AppInfo.getVersionName(context) + " (" + Build.BRAND + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + " )"
    //备用 userAgent，添加 Unknown
    private val fallbackUserAgent = "get fast/" + "v" + AppInfo.getVersionName(context) + " " + "(Unknown; Android )"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        //构建新的header
        val newBuilder = chain.request().newBuilder()
                .header("User-Agent", if (userAgent.isNotEmpty()) userAgent else fallbackUserAgent)
                .header("access_token", Hawk.get("token", ""))
                .method(chain.request().method, chain.request().body)
        return chain.proceed(newBuilder.build())
    }
}

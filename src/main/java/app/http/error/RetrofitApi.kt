/*
 * Supplies one shared Retrofit, rebuilt whenever the configured base URL changes between reads.
 * Each read of retrofit resolves the URL under the instance lock and compares it with the cached
 * one. It builds a new OkHttp client and Retrofit only on a change. Callers that kept an earlier
 * Retrofit keep using it unchanged.
 */
package app.http.error

import app.http.interceptor.HeaderInterceptor
import app.http.interceptor.LoggingInterceptor
import com.qualeza.fast.R
import com.qualeza.fast.module_lib.util.AppContextHolder
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 实例：OkHttp（Header + 日志拦截器）、Gson、RxJava3。
 * 接口地址是设置：Java 系统属性 fast.api.base_url，否则字符串资源 api_base_url；地址变了就重建。
 */
class RetrofitApi private constructor() {
    private var baseUrl: String? = null
    private var instance: Retrofit? = null

    val retrofit: Retrofit
        @Synchronized get() {
            val url = System.getProperty(BASE_URL_PROPERTY)
                ?: AppContextHolder.getInstance().context.getString(R.string.api_base_url)
            if (instance == null || url != baseUrl) {
                instance = build(url)
                baseUrl = url
            }
            return instance!!
        }

    private fun build(url: String): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(LoggingInterceptor())
        // 设置了接口地址时，代码里写死的其它主机（如 OCR）也指向它，只保留路径
        if (System.getProperty(BASE_URL_PROPERTY) != null) {
            // toHttpUrl throws IllegalArgumentException for a malformed property value, so a bad
            // value fails here before Retrofit is built.
            val base = url.toHttpUrl()
            client.addInterceptor { chain ->
                val request = chain.request()
                // A request whose host and port already match passes through untouched. Any other
                // request keeps its path and query but takes the base's scheme, host and port.
                if (request.url.host == base.host && request.url.port == base.port) chain.proceed(request)
                else chain.proceed(request.newBuilder().url(request.url.newBuilder()
                    .scheme(base.scheme).host(base.host).port(base.port).build()).build())
            }
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so the configured value
        // must end with one.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    companion object {
        const val BASE_URL_PROPERTY = "fast.api.base_url"
        private val INSTANCE = RetrofitApi()

        @JvmStatic
        fun getInstance(): RetrofitApi = INSTANCE
    }
}

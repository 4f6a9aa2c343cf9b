/*
 * Logs each request's URL and method, plus the decoded form fields of a POST form body. It then
 * logs the headers of the request sent on the network, the status code and up to 1 MB of the
 * response body as JSON. A 401 status also deletes the stored "login" entry from Hawk.
 */
package app.http.interceptor

import com.blankj.ALog
import com.orhanobut.hawk.Hawk
import java.io.IOException
import java.net.URLDecoder
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        ALog.d("请求网址：" + request.url + "  &  请求方式：" + request.method)

        //打印请求参数
        if (request.method == "POST") { //post请求匹配
            if (request.body is FormBody) {
                val body = request.body as FormBody
                val params = mutableMapOf<String, String>()
                for (i in 0 until body.size) {
                    val name = body.encodedName(i)
                    // Only values are decoded, so names are logged still URL-encoded, and a
                    // repeated field name keeps only its last value.
                    val value = URLDecoder.decode(body.encodedValue(i))
                    params[name] = value
                }
                ALog.d("请求参数：$params")
            }
        }
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            ALog.d("请求失败$e")
            // Rethrown so that the failure still reaches the caller after it is logged.
            throw e
        }
        val mediaType = response.networkResponse!!.request.headers
        for (i in 0 until mediaType.size) {
            val key = mediaType.name(i)
            val value = mediaType.get(key)
            ALog.d("$key:$value\n")
        }
        ALog.d("返回码" + response.code)
        if (response.code == 401) {
            // 在此清空一些登录信息
            Hawk.delete("login")
        }
        // peekBody 读取最多 1MB 的响应体用于打印，不消耗原响应体
        ALog.json(response.peekBody(1024 * 1024).string())
        return response
    }

    companion object {
    }


}

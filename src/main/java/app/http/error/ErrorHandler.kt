/*
 * Maps any Throwable from a network call to an ApiException that carries a numeric category code
 * and a user-facing message. ServerException lets other code raise a failure reported by the
 * server, and toApiException passes its code and message through unchanged. All HTTP failures
 * share code 1003, with the message chosen by status. Parse, connect, certificate and timeout
 * failures get the fixed codes 1001, 1002, 1005 and 1006, and anything else gets 1000.
 */
package app.http.error

import android.net.ParseException
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException

object ErrorHandler {
    /**
     * Keeps the original Throwable as its cause so the stack trace survives; message is mutable
     * and starts empty, so each branch of toApiException has to assign it.
     */
    class ApiException(e: Throwable, val code: Int) : Exception(e) {
        override var message = ""
    }
    /**
     * Code and message are assigned after construction by whoever throws it, and they default to 0
     * and an empty string.
     */
    class ServerException : RuntimeException() {
        var code = 0
        override var message = ""
    }
    fun toApiException(e: Throwable): ApiException {
        // Declared without a value, so Kotlin's definite-assignment check forces every when branch
        // to assign it exactly once.
        val ex: ApiException
        when (e) {
            is HttpException -> { //HTTP错误
                ex = ApiException(e, 1003)
                // The result of code() is read as the HTTP status; anything not listed falls to the
                // generic server message.
                when (e.code()) {
                    401 -> {//认证失败
                        ex.message = "账号或密码错误"
                    }
                    // All four statuses read as a timeout, so a 404, for example, yields code 1003
                    // with the timeout message.
                    403, 404, 408, 504 -> {
                        ex.message = "网络超时, 请重试"
                    }
                    422 -> {//验证失败
                        // A 422 body is parsed as a BaseResponse to show the server's msg; an
                        // absent, empty or unparsable body falls back to asking for support.
                        val errorString = e.response()?.errorBody()?.string()
                        ex.message = errorString?.run {
                            try {
                                // Gson's JsonSyntaxException extends JsonParseException, so
                                // malformed JSON is caught here too; a body that parses but has a
                                // null msg also reaches the fallback through the elvis.
                                val errorResp: BaseResponse<*>? = Gson().fromJson(this, BaseResponse::class.java)
                                errorResp?.msg
                            } catch (pe: JsonParseException) {
                                null
                            }
                        } ?: "请反馈客服处理"
                    }
                    500 -> {//服务器出错
                        ex.message = "服务器异常"
                    }
                    else -> {
                        ex.message = "服务器异常"
                    }
                }
            }
            is ServerException -> {//服务器返回的错误
                // Keeps the code the server supplied, where every other branch uses a fixed code.
                ex = ApiException(e, e.code)
                ex.message = e.message
            }
            is JsonParseException,
            is JSONException,
            is ParseException -> {
                // Gson and org.json parse failures, along with Android's ParseException, all share
                // code 1001.
                ex = ApiException(e, 1001)
                ex.message = "解析错误"
            }
            is ConnectException -> {
                ex = ApiException(e, 1002)
                ex.message = "连接失败"
            }
            is SSLHandshakeException -> {
                ex = ApiException(e, 1005)
                ex.message = "证书验证失败"
            }
            is ConnectTimeoutException, is SocketTimeoutException -> {
                // Both the Apache connect timeout and a socket read timeout map to 1006.
                ex = ApiException(e, 1006)
                ex.message = "连接超时"
            }
            else -> {
                // Catch-all for everything not matched above, including other IOExceptions.
                ex = ApiException(e, 1000)
                ex.message = "未知错误"
            }
        }
        return ex
    }
}

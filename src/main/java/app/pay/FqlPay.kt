/*
 * Fetches payment parameters from the backend and passes them to FqlPaySDK to open an account,
 * start a borrow flow or pay an order. Each public call ensures one shared HttpRequestManager
 * exists and builds a PayApi Retrofit service. It then gives the manager a success handler that
 * copies the response's JSON fields into an attach JSONObject for a PayRequest. Only payOrder
 * reports back, through its listener; open passes no error handler, while brrow and payOrder show
 * the server message as a toast.
 */
package app.pay

import android.content.Context
import network.request.HttpRequestManager
import app.http.error.RetrofitApi
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import com.qualeza.fast.module_lib.util.toast.ToastUtil
import com.qualeza.fast.module_res.aspect.LoginInterceptor
import com.qualeza.fast.module_res.entity.common.leka.LekaOpenBean
import com.ixlelor.core.FqlPaySDK
import com.ixlelor.core.PayCallback
import com.ixlelor.core.PayRequest
import com.ixlelor.core.PayResult
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import org.json.JSONObject

object FqlPay {

    /**
     * Created once by ensureRequest and kept for the object's lifetime, so it holds the Context
     * passed to the first call.
     */
    private lateinit var mRequest: HttpRequestManager

    /**
     * Must run before any use of mRequest, because reading an uninitialized lateinit field throws
     * UninitializedPropertyAccessException.
     */
    private fun ensureRequest(ctx: Context) {
        if (!::mRequest.isInitialized) {
            mRequest = HttpRequestManager(ctx)
        }
    }

    @LoginInterceptor
    fun open(context: Context) {
        ensureRequest(context)
        mRequest.request(
            RetrofitApi.getInstance().retrofit.create(PayApi::class.java).openAccount(),
            OpenAccountResponseHandler, false
        )
    }

    @LoginInterceptor
    fun brrow(context: Context) {
        ensureRequest(context)
        mRequest.requestWithCallback(
            RetrofitApi.getInstance().retrofit.create(PayApi::class.java).loan(),
            BorrowResponseHandler, OpenErrorToastHandler, false
        )
    }

    /**
     * orderNo and num go out as the order_no and fql_nums query parameters, and listener runs only
     * after the SDK reports success.
     */
    fun payOrder(context: Context, orderNo: String, num: String, listener: () -> Unit) {
        ensureRequest(context)
        mRequest.requestWithCallback(
            RetrofitApi.getInstance().retrofit.create(PayApi::class.java).pay(orderNo, num),
            PayResponseHandler(listener), PayErrorToastHandler, false
        )
    }

    fun clearUserData() {
        FqlPaySDK.clearUserData()
    }

    /**
     * Paths are relative to the base URL of the Retrofit instance held by RetrofitApi, and the
     * service is recreated on each call.
     */
    interface PayApi {

        @retrofit2.http.POST("api/ixlelor/app_open_account")
        fun openAccount(): Observable<BaseResponse<LekaOpenBean>>

        @GET("api/ixlelor/loan")
        fun loan(): Observable<BaseResponse<JsonObject>>

        @GET("api/ixlelor/v2_pay")
        fun pay(
            @Query("order_no") orderNo: String,
            @Query("fql_nums") fqlNum: String
        ): Observable<BaseResponse<JsonObject>>
    }

    private object OpenAccountResponseHandler : SuccessCallback<LekaOpenBean> {
        override fun onSuccess(msg: String, entity: LekaOpenBean) {
            val attach = JSONObject()
            entity.attach.run {
                // Values are converted with asString, so only primitives or single-element arrays
                // convert; a nested object, array or JSON null throws.
                this.entrySet().forEach {
                    attach.put(it.key, it.value.asString)
                }
            }
            FqlPaySDK.doFqlPay(PayRequest()
                .setAttach(attach), object : PayCallback {
                override fun onOpenSuccess() {
                }

                override fun onPayResult(result: PayResult) {
                }
            })
        }
    }

    private object BorrowResponseHandler : SuccessCallback<JsonObject> {
        override fun onSuccess(msg: String, data: JsonObject) {
            // If agent is absent, get returns null and asString throws a NullPointerException.
            val agent = data.get("agent")
            val auto = agent.asString
            // The agent value is appended unencoded, so agent "a1" ends the redirect URL with
            // "?agent=a1"; agent is also copied into attach with every other field.
            val url = "https://auth.ixlelor.com/mix/credit/start.html?" +
                    "agent=$auto"

            val attach = JSONObject()
            data.entrySet().forEach {
                attach.put(it.key, it.value.asString)
            }

            FqlPaySDK.doFqlPay(PayRequest()
                .setRedirectUrl(url)
                .setAttach(attach), BorrowPayCallback())
        }

        private class BorrowPayCallback : PayCallback {
            override fun onOpenSuccess() {
            }

            override fun onPayResult(result: PayResult) {
            }
        }
    }


    /**
     * A class rather than an object, so that each payOrder call carries its own listener.
     */
    private class PayResponseHandler(private val listener: () -> Unit) :
        SuccessCallback<JsonObject> {
        override fun onSuccess(msg: String, entity: JsonObject) {
            val attach = JSONObject()
            entity.entrySet().forEach {
                attach.put(it.key, it.value.asString)
            }
            FqlPaySDK.doFqlPay(PayRequest()
                .setAttach(attach), object : PayCallback {
                override fun onPayResult(result: PayResult) {
                    // Only code 0 triggers the listener, and any other result code is dropped
                    // silently.
                    if (result.code == 0) {
                        listener()
                    }
                }

                override fun onOpenSuccess() {
                }

            })
        }
    }

    private object OpenErrorToastHandler : ErrorCallback {
        /**
         * Only the message is shown; the error code is ignored.
         */
        override fun onError(code: Int, message: String) {
            ToastUtil.show(message)
        }
    }

    private object PayErrorToastHandler : ErrorCallback {
        override fun onError(code: Int, message: String) {
            ToastUtil.show(message)
        }
    }
}

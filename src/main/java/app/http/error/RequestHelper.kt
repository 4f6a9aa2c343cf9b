package app.http.error

import app.http.callback.ErrorCallback
import app.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import h.a.a.b.k_2
import h.a.a.c.a_2
import h.a.a.e.e_2

class RequestHelper {
    private val disposables: a_2 = a_2()
    /**
     * Cancels every subscription added by the request methods below; call it when the owner goes
     * away so callbacks stop.
     */
    fun dispose() {
        this.disposables.d()
    }

    fun <E> handleResponse(response: BaseResponse<E>, callBack: SuccessCallback<E>, errorBack: ErrorCallback) {
        if (response.status) {
            callBack.onSuccess(response.msg, response.data)
        } else {
            errorBack.onError(response.code, response.msg)
        }
    }

    fun <E> handleData(o: E, callBack: SuccessCallback<E>) {
        callBack.onSuccess("", o)
    }

    /**
     * The server code is always replaced by -101 here, so callers see only the message text.
     */
    fun handleError(e: Throwable, errorBack: ErrorCallback) {
        val exception = ErrorHandler.toApiException(e)
        exception.printStackTrace()
        errorBack.onError(-101, exception.message)
    }

    /**
     * Results are delivered only through the callbacks; a false status goes to errorBack with the
     * server code and message.
     */
    fun <E> requestResponse(observable: k_2<BaseResponse<E>>, callBack: SuccessCallback<E>, errorBack: ErrorCallback) {
        this.disposables.c(observable
                .H(h.a.a.j.a_2.b())
                .A(h.a.a.a.d.b_2.b())
                .d(e_2 {
                    handleResponse(it, callBack, errorBack)
                }, e_2 {
                    handleError(it, errorBack)
                }))
    }

    /**
     * Unlike requestResponse, the success message is always empty because raw data has no
     * envelope.
     */
    fun <E> requestData(observable: k_2<E>, callBack: SuccessCallback<E>, errorBack: ErrorCallback) {
        this.disposables.c(observable
                .H(h.a.a.j.a_2.b())
                .A(h.a.a.a.d.b_2.b())
                .d(e_2 {
                    handleData(it, callBack)
                }, e_2 {
                    handleError(it, errorBack)
                }))
    }

}

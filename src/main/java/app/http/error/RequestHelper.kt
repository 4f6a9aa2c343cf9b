/*
 * Subscribes RxJava requests on the IO scheduler, delivers their results on the Android main
 * thread and routes them to a success or error callback. requestResponse unwraps a BaseResponse,
 * so a response whose status is false goes to the error callback with the server's code and msg.
 * requestData passes the raw value through with an empty message. Thrown errors go through
 * ErrorHandler and reach the error callback. Every subscription is held in one
 * CompositeDisposable, and after dispose() any request added later is disposed at once.
 */
package app.http.error

import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

class RequestHelper {
    private val disposables: CompositeDisposable = CompositeDisposable()
    fun dispose() {
        this.disposables.dispose()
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

    fun handleError(e: Throwable, errorBack: ErrorCallback) {
        val exception = ErrorHandler.toApiException(e)
        exception.printStackTrace()
        // The ApiException's category code is dropped here, so callers see only -101 and the
        // mapped message.
        errorBack.onError(-101, exception.message)
    }

    fun <E> requestResponse(observable: Observable<BaseResponse<E>>, callBack: SuccessCallback<E>, errorBack: ErrorCallback) {
        this.disposables.add(observable
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    handleResponse(it, callBack, errorBack)
                }, Consumer {
                    handleError(it, errorBack)
                }))
    }

    fun <E> requestData(observable: Observable<E>, callBack: SuccessCallback<E>, errorBack: ErrorCallback) {
        this.disposables.add(observable
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    handleData(it, callBack)
                }, Consumer {
                    handleError(it, errorBack)
                }))
    }

}

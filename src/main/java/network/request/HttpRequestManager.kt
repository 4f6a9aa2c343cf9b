/*
 * Sends network requests through RequestHelper and reports results to the caller's callbacks.
 * Progress shows in one of two ways: a modal loading dialog, or a multi-state view set by
 * setMultiMode that switches between loading, content and error and offers retry. Every request
 * first checks connectivity and stops there when the device is offline. BaseResponse-wrapped
 * observables go through requestResponse, and bare ones go through requestData. release clears the
 * context, disposes the helper and releases the multi-state view.
 */
package network.request

import android.content.Context
import app.http.error.RequestHelper
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback
import app.ui.dialog.LoadingDialog
import com.qualeza.fast.module_lib.state.MultiMode as MultiModeView
import com.qualeza.fast.module_lib.http.entity.BaseResponse
import io.reactivex.rxjava3.core.Observable

class HttpRequestManager(context: Context?) {

    /**
     * Readable publicly but set only here; it becomes null after release.
     */
    var context: Context? = context
        private set

    private var multiMode: MultiModeView? = null

    private val apiService by lazy { RequestHelper() }
    /**
     * The dialog is created on its first show, so the context must still be non-null at that
     * point. After that, the same dialog is reused.
     */
    private val loadingDialog by lazy { LoadingDialog().also { it.create(this.context!!) } }

    /**
     * @description 显示请求等待的loading
     */
    fun showLoading(loading: Boolean) {
        // With loading false, the dialog is neither created nor shown.
        if (loading) loadingDialog.show()
    }

    /**
     * @description 隐藏请求等待的loading
     */
    fun hideLoading(loading: Boolean) {
        if (loading) loadingDialog.dismiss()
    }

    fun release() {
        context = null
        apiService.dispose()
        multiMode?.release()
    }

    fun <E> requestWithCallback(
            observable: Observable<BaseResponse<E>>,
            callBack: SuccessCallback<E>,
            errorCallback: ErrorCallback?,
            loading: Boolean
    ) {
        // When offline, NetworkChecker has already shown a hint and called errorCallback with code
        // -100. No dialog appears.
        if (!NetworkChecker.checkNetwork(errorCallback)) return
        showLoading(loading)
        // Both wrappers deliver the result first and then dismiss the dialog, so the dialog stays
        // up while the caller's callback runs.
        apiService.requestResponse(observable, object : SuccessCallback<E> {
            override fun onSuccess(tips: String, data: E?) {
                callBack.onSuccess(tips, data)
                hideLoading(loading)
            }
        }, object : ErrorCallback {
            override fun onError(errorCode: Int, msg: String) {
                errorCallback?.onError(errorCode, msg)
                hideLoading(loading)
            }
        })
    }

    fun <E> request(
            observable: Observable<BaseResponse<E>>,
            callBack: SuccessCallback<E>,
            loading: Boolean
    ) {
        // Without an error callback, a failure only dismisses the dialog.
        requestWithCallback(observable, callBack, null, loading)
    }

    /**
     * Same flow as requestWithCallback, but for observables whose items are not wrapped in
     * BaseResponse; they are sent through requestData.
     */
    fun <E> requestPlain(
            observable: Observable<E>,
            callBack: SuccessCallback<E>,
            errorCallback: ErrorCallback?,
            loading: Boolean
    ) {
        if (!NetworkChecker.checkNetwork(errorCallback)) return
        showLoading(loading)
        apiService.requestData(observable, object : SuccessCallback<E> {
            override fun onSuccess(tips: String, data: E?) {
                callBack.onSuccess(tips, data)
                hideLoading(loading)
            }
        }, object : ErrorCallback {
            override fun onError(errorCode: Int, msg: String) {
                errorCallback?.onError(errorCode, msg)
                hideLoading(loading)
            }
        })
    }

    fun <E> requestRaw(
            observable: Observable<E>,
            callBack: SuccessCallback<E>,
            loading: Boolean
    ) {
        requestPlain(observable, callBack, null, loading)
    }

    fun <E> requestMultiMode(
            observable: Observable<BaseResponse<E>>,
            callBack: SuccessCallback<E>,
            errorCallback: ErrorCallback?,
            loading: Boolean
    ) {
        if (!NetworkChecker.checkNetwork(errorCallback)) return
        // Needs a non-null view from setMultiMode. Otherwise this throws IllegalStateException,
        // after the network check has passed.
        NetworkChecker.checkMultiMode(multiMode)
        // The loading flag controls only this first loading state. The retry lambda below only
        // reissues the request.
        if (loading) multiMode?.showLoading()
        val successCallback: SuccessCallback<E> = object : SuccessCallback<E> {
            override fun onSuccess(tips: String, data: E?) {
                multiMode?.showContent()
                callBack.onSuccess(tips, data)
            }
        }
        val errorCall = object : ErrorCallback {
            override fun onError(errorCode: Int, msg: String) {
                multiMode?.showError()
                errorCallback?.onError(errorCode, msg)
            }
        }
        // Registered before the first request is sent. The retry reuses the same observable and
        // wrappers, so it switches the view to content or error just as the first attempt does.
        multiMode?.retry {
            apiService.requestResponse(observable, successCallback, errorCall)
        }
        apiService.requestResponse(observable, successCallback, errorCall)
    }

    fun <E> requestMulti(
            observable: Observable<BaseResponse<E>>,
            callBack: SuccessCallback<E>,
            loading: Boolean
    ) {
        // Passing null means an error only switches the view to its error state.
        requestMultiMode(observable, callBack, null, loading)
    }

    /**
     * Multi-state counterpart of requestPlain. It matches requestMultiMode except that both the
     * first request and the retry go through requestData.
     */
    fun <E> requestMultiPlain(
            observable: Observable<E>,
            callBack: SuccessCallback<E>,
            errorCallback: ErrorCallback?,
            loading: Boolean
    ) {
        if (!NetworkChecker.checkNetwork(errorCallback)) return
        NetworkChecker.checkMultiMode(multiMode)
        if (loading) multiMode?.showLoading()
        val successCallback: SuccessCallback<E> = object : SuccessCallback<E> {
            override fun onSuccess(tips: String, data: E?) {
                multiMode?.showContent()
                callBack.onSuccess(tips, data)
            }
        }
        val errorCall = object : ErrorCallback {
            override fun onError(errorCode: Int, msg: String) {
                multiMode?.showError()
                errorCallback?.onError(errorCode, msg)
            }
        }
        multiMode?.retry {
            apiService.requestData(observable, successCallback, errorCall)
        }
        apiService.requestData(observable, successCallback, errorCall)
    }

    fun <E> requestMultiRaw(
            observable: Observable<E>,
            callBack: SuccessCallback<E>,
            loading: Boolean
    ) {
        requestMultiPlain(observable, callBack, null, loading)
    }

    /**
     * Call this with a non-null view before any requestMulti call. Passing null makes those calls
     * fail checkMultiMode.
     */
    fun setMultiMode(multiMode: MultiModeView?) {
        this.multiMode = multiMode
    }

}

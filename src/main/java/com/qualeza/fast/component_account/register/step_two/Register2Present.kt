/*
 * Runs registration as one chain: a nickname check, then, only if that check returned no message,
 * the actual register call. Both branches end in a single string, where empty means success and
 * anything else is shown to the user. Network work runs on the io scheduler, results arrive on the
 * main thread, and AutoDispose ends the subscription with the lifecycle. A loading dialog is shown
 * before the chain starts and dismissed in both the success and error callbacks.
 */
package com.qualeza.fast.component_account.register.step_two

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import androidx.collection.ArrayMap

import com.qualeza.fast.module_lib.http.entity.BaseResponse

import app.modules.core.account.api.RegisterRepository
import app.modules.core.base.net.loading.LoadingDialog
import app.modules.core.base.net.error.ErrorParser

/**
 * <p>
 * 注册第二步 现实层
 */
class Register2Present : Register2Contract.Present() {

    /**
     * Built lazily, so context is read on the first register call rather than when the presenter
     * is created.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog().apply {
            setContext(context)
        }
    }

    override fun start() {
    }


    fun register(nickName: String, gender: String, phone: String, password: String) {
        loadingDialog.show()
        RegisterRepository.service().checkNickName(nickName)
            .flatMap(RegisterMapper(nickName, gender, phone, password))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle())))
            .subscribe(Consumer<String> {
                loadingDialog.dismiss()
                // MsgExtractor turns a null msg into "", so a register response without a message
                // counts as success; e.g. a check returning "taken" reaches here as "taken" and is
                // shown instead.
                if (it.isNullOrEmpty()) {
                    view.onRegisterSuccess()
                } else {
                    view.showMessage(it)
                }
            }, Consumer<Throwable> {
                loadingDialog.dismiss()
                // A parsed error with no message shows an empty snackbar text.
                view.showMessage(ErrorParser.parse(it).message ?: "")
            })
    }

    /**
     * Holds the form values so the second request can be built once the nickname check answers.
     */
    class RegisterMapper(private val nickName: String, private val gender: String, private val phone: String, private val password: String) : Function<BaseResponse<Void>, ObservableSource<out String>> {
        override fun apply(response: BaseResponse<Void>): ObservableSource<out String> {
            // A null or empty msg from the check is read as approval, and any text is treated as
            // the reason to stop.
            return if (response.msg.isNullOrEmpty()) {
                val params = ArrayMap<String, String>().apply {
                    put("nick_name", nickName)
                    put("gender", gender)
                    put("phone", phone)
                    put("password", password)
                    put("device", "1")
                }
                RegisterRepository.service().register(params).map(MsgExtractor.MSG_EXTRACTOR)
            } else {
                // The check's message becomes the chain's result, so no register request is sent.
                Observable.create(MsgEmitter(response))
            }
        }

        class MsgEmitter(private val response: BaseResponse<Void>) : ObservableOnSubscribe<String> {
            override fun subscribe(emitter: ObservableEmitter<String>) {
                // Emits the check's message as the only item the subscriber receives.
                emitter.onNext(response.msg)
            }
        }


        class MsgExtractor : Function<BaseResponse<Void>, String> {
            override fun apply(response: BaseResponse<Void>): String {
                return response.msg ?: ""
            }

            companion object {
                /**
                 * The extractor keeps no state, so a single shared instance serves every call.
                 */
                val MSG_EXTRACTOR = MsgExtractor()
            }

        }
    }
}

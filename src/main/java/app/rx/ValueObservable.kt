/*
 * Observable base that attaches the subclass's listener, then immediately emits initialValue() to
 * each new subscriber.
 */
package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

// 刚订阅时会立即发送当前值
abstract class ValueObservable<T : Any> : Observable<T>() {
    protected abstract fun subscribeListener(observer: Observer<in T>)

    protected abstract fun initialValue(): T

    override fun subscribeActual(observer: Observer<in T>) {
        subscribeListener(observer)
        observer.onNext(initialValue())
    }
}

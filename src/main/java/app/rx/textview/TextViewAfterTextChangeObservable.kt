/*
 * Turns a TextView's afterTextChanged callbacks into a ValueObservable stream. Each subscriber
 * gets its own TextWatcher, which doubles as the Disposable handed to that observer, and the
 * current editable is emitted right after the watcher is attached.
 */
package app.rx.textview

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.ValueObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextViewAfterTextChangeObservable(val view: TextView) : ValueObservable<TextViewAfterTextChangeEvent>() {

    override fun initialValue(): TextViewAfterTextChangeEvent {
        return TextViewAfterTextChangeEvent(view, view.editableText)
    }


    override fun subscribeListener(observer: Observer<in TextViewAfterTextChangeEvent>) {
        val listener = TextViewAfterTextChangeListener(view, observer)
        // onSubscribe comes before the watcher is added and before the initial onNext, as the
        // Observer contract requires.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    class TextViewAfterTextChangeListener(val view: TextView, val observer: Observer<in TextViewAfterTextChangeEvent>)
        : MainThreadDisposable(), TextWatcher {

        override fun afterTextChanged(s: Editable) {
            observer.onNext(TextViewAfterTextChangeEvent(view, s))
        }
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Disposing removes only this subscriber's watcher; MainThreadDisposable runs this on the
         * main thread.
         */
        override fun onDispose() = view.removeTextChangedListener(this)
    }
}

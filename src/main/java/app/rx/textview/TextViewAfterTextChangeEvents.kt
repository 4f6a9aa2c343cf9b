/*
 * Exposes a TextView's after-text-change events as an observable, current text first.
 */
package app.rx.textview

import android.widget.TextView
import app.rx.ValueObservable

fun TextView.afterTextChangeEvents(): ValueObservable<TextViewAfterTextChangeEvent> = TextViewAfterTextChangeObservable(this)

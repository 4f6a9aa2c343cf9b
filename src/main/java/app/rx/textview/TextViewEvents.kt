/*
 * Plain-function form of the afterTextChangeEvents extension, for callers that prefer passing the
 * view.
 */
package app.rx.textview

import android.widget.TextView
import app.rx.ValueObservable

fun afterTextChangeEvents(view: TextView): ValueObservable<TextViewAfterTextChangeEvent> = view.afterTextChangeEvents()

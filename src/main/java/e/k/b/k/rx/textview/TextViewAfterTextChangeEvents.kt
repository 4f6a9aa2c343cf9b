package e.k.b.k.rx.textview

import android.widget.TextView
import e.k.b.k.rx.ValueObservable

fun TextView.afterTextChangeEvents(): ValueObservable<TextViewAfterTextChangeEvent> = TextViewAfterTextChangeObservable(this)

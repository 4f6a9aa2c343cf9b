package app.rx.textview

import android.text.Editable
import android.widget.TextView

/**
 * A text-changed event on a [TextView] which contains it and its editable.
 */
data class TextViewAfterTextChangeEvent(val view:TextView, val editable: Editable?)

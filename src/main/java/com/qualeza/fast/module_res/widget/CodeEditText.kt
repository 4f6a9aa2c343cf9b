/*
 * EditText that calls a listener with the text and its length once the content length equals
 * codeLength.
 */
package com.qualeza.fast.module_res.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * 验证码输入框：输入满 [codeLength] 位时回调
 */
class CodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    var codeLength = 6
    private var onTextFinishListener: ((CharSequence, Int) -> Unit)? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Fires only at the exact length. Typing past codeLength or deleting does not fire
                // again until the length matches once more. Changing codeLength affects only later
                // edits.
                if (s != null && s.length == codeLength) onTextFinishListener?.invoke(s, s.length)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
    }

    fun setOnTextFinishListener(listener: (CharSequence, Int) -> Unit) {
        onTextFinishListener = listener
    }
}

/*
 * Feedback form where the user types a suggestion and taps the hint view to send it. A text
 * watcher caps the input at 500 characters. Validation errors, server replies and failures all
 * reach onError and are shown as a snackbar on the window's decor view.
 */
package com.qualeza.fast.component_personal.suggestion

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.base.BaseActivity2
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.res2.IdRes
import app.res2.PersonalStrings
import app.res.binding2.SearchBinding
import app.feedback.ErrorCallback

class SuggestionActivity : BaseActivity2<SearchBinding, SuggestionPresent>(), ErrorCallback {

    companion object

    /**
     * Lazy, so the view is looked up on first use, after the layout has been set.
     */
    val hintView: TextView by lazy { findViewById<TextView>(IdRes.hintText) }

    override fun initData() {
        initTitle()

        setListeners()
    }

    fun setListeners() {
        hintView.setOnClickListener {
            KeyboardUtil.hide(this)
            // Trimming makes input of only whitespace reach the presenter as empty, so it is
            // rejected.
            present.submit(mViewBinding.mEditText.text.toString().trim())
        }
        mViewBinding.mEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // For example, pasting up to 520 characters deletes positions 500 to 519. The
                // deletion fires this callback again, but the length is then 500, so it doesn't
                // repeat.
                if (mViewBinding.mEditText.text.length > 500) {
                    s?.delete(500, s.length)
                    onError(getString(PersonalStrings.suggestHintMaxLength))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    fun initTitle() {
        setTitleText(getString(PersonalStrings.suggestTitle))
        hintView.setText(PersonalStrings.suggestHint)
    }

    override fun onError(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }
}

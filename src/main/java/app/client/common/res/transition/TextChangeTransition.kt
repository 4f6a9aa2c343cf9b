/*
 * Records a TextView's text as a String under one private key at the start and at the end of a
 * transition. It builds a two-step alpha animation only when fading is selected and the two
 * strings differ. Views that are not TextViews record nothing, so they never animate.
 */
package app.client.common.res.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * 文字变化过渡：behavior 为 [BEHAVIOR_OUT_IN] 时旧文字淡出、新文字淡入；[BEHAVIOR_KEEP] 时直接换字
 */
class TextChangeTransition : Transition() {
    /**
     * Any value other than BEHAVIOR_OUT_IN makes createAnimator return null, so the text just
     * switches.
     */
    private var behavior = BEHAVIOR_KEEP

    fun setBehavior(behavior: Int): TextChangeTransition {
        this.behavior = behavior
        return this
    }

    override fun captureStartValues(values: TransitionValues) = capture(values)

    override fun captureEndValues(values: TransitionValues) = capture(values)

    private fun capture(values: TransitionValues) {
        (values.view as? TextView)?.let { values.values[TEXT] = it.text?.toString() }
    }

    override fun createAnimator(root: ViewGroup, start: TransitionValues?, end: TransitionValues?): Animator? {
        if (start == null || end == null || behavior != BEHAVIOR_OUT_IN) return null
        val view = end.view as? TextView ?: return null
        val oldText = start.values[TEXT] as String?
        val newText = end.values[TEXT] as String?
        if (oldText == newText) return null
        // When the animator is built, the view already shows the end text. The old text is put
        // back for the fade-out, and the listener swaps in the new text at zero alpha, before the
        // fade-in starts.
        view.text = oldText
        val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.text = newText
            }
        })
        return AnimatorSet().apply { playSequentially(fadeOut, ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)) }
    }

    companion object {
        const val BEHAVIOR_KEEP = 0
        const val BEHAVIOR_OUT_IN = 3
        private const val TEXT = "app:textChange:text"
    }
}

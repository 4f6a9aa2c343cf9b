/*
 * A Transition that fades a TextView when its text differs between the start and end scenes. Both
 * capture passes store the text as a string under one key, and createAnimator compares the two to
 * choose fade out, fade in, or both in sequence. setChangeBehavior returns this so it can be
 * chained when building the transition.
 */
package com.qualeza.fast.widget.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * 文字切换动画：文字变化时淡出/淡入
 * 行为 0 不动画，1 淡出，2 淡入，3 先淡出再淡入
 */
class ShopTransition : Transition() {
    /**
     * Defaults to fading out and then in.
     */
    private var changeBehavior = 3

    fun setChangeBehavior(behavior: Int): ShopTransition {
        changeBehavior = behavior
        return this
    }

    override fun captureStartValues(transitionValues: TransitionValues) = captureText(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureText(transitionValues)

    /**
     * Views that are not TextViews store nothing, so createAnimator returns null for them.
     */
    private fun captureText(values: TransitionValues) {
        (values.view as? TextView)?.let { values.values[PROP_TEXT] = it.text?.toString() }
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val view = endValues?.view as? TextView ?: return null
        // 文字没变不做动画
        if (startValues == null || startValues.values[PROP_TEXT] == endValues.values[PROP_TEXT]) return null
        val fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        val fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        return when (changeBehavior) {
            1 -> fadeOut
            2 -> fadeIn
            // Both animators drive the same view's alpha, so the sequence runs 1 to 0 and then 0
            // to 1.
            3 -> AnimatorSet().apply { playSequentially(fadeOut, fadeIn) }
            else -> null
        }
    }

    companion object {
        /**
         * A namespaced key keeps this value apart from other entries in TransitionValues.
         */
        private const val PROP_TEXT = "shop:transition:text"
    }
}

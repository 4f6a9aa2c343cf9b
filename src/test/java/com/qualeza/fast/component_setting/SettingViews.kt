package com.qualeza.fast.component_setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule

/** The views of a window, depth first, that are shown. */
fun View.shown(): List<View> = if (visibility != View.VISIBLE) emptyList()
else listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).shown() } else emptyList()

/** The texts the window shows (snackbars included). */
fun Activity.texts(): List<String> = window.decorView.shown().filterIsInstance<TextView>().map { it.text.toString() }

fun Activity.awaitText(text: String) = AppRule.await { texts().contains(text) }

fun Activity.tapText(text: String) = window.decorView.shown().filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()

/** The next screen the app started (by route or intent). */
fun nextStarted(): Intent {
    var intent: Intent? = null
    AppRule.await { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent!!
}

/** Builds the activity the app started, checking it is the expected one. */
inline fun <reified A : Activity> startedScreen(): A {
    val intent = nextStarted()
    assertEquals(A::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

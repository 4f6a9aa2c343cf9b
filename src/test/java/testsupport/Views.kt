/*
 * Test helpers that read and drive Robolectric screens through the views actually shown. shown
 * walks the decor view depth first and drops every subtree whose root is not VISIBLE, and texts,
 * awaitText and tapText see only the TextViews it yields. nextStarted and startedScreen take the
 * next start recorded by the application's shadow and build that activity, and hostFragment
 * attaches a fragment to a fresh FragmentActivity.
 */
package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The views of a window, depth first, that are shown. */
fun View.shown(): List<View> = if (visibility != View.VISIBLE) emptyList()
else listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).shown() } else emptyList()

/** The texts the window shows (snackbars included). */
fun Activity.texts(): List<String> = window.decorView.shown().filterIsInstance<TextView>().map { it.text.toString() }

fun Activity.awaitText(text: String) = AppRule.await { texts().contains(text) }

/**
 * The whole text must match, and the first match in depth-first order wins; with no match, first
 * throws NoSuchElementException.
 */
fun Activity.tapText(text: String) = window.decorView.shown().filterIsInstance<TextView>().first { it.text.toString() == text }.performClick()

/** The next screen the app started (by route or intent). */
fun nextStarted(): Intent {
    var intent: Intent? = null
    // nextStartedActivity takes the intent off the shadow's queue, so it is kept in intent, and
    // two calls return two different starts.
    AppRule.await { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
    return intent!!
}

/** Builds the activity the app started, checking it is the expected one. */
inline fun <reified A : Activity> startedScreen(): A {
    val intent = nextStarted()
    // A start of any other screen fails here, before it is built; an intent without a component
    // makes component!! throw.
    assertEquals(A::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

/** The messages of the snackbars under this view. */
private fun View.snackbarTexts(): List<String> = when (this) {
    is Snackbar.SnackbarLayout -> listOf(findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).snackbarTexts() }
    else -> emptyList()
}

/**
 * Waits until the screen's snackbar shows [text], then until it has gone (its short time, then its way out). Material
 * holds a snackbar that waits behind another only weakly: a garbage collection in between would drop the next message.
 */
fun Activity.awaitMessage(text: String) {
    AppRule.await { window.decorView.snackbarTexts().contains(text) }
    // idleFor advances the paused main looper's clock and runs whatever falls due, so no real time
    // passes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    AppRule.await { window.decorView.snackbarTexts().isEmpty() }
}

/** Adds [fragment] to a plain activity's content, as the frame hosts its tabs. */
fun <F : Fragment> hostFragment(fragment: F): F {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    // commitNow attaches the fragment before it returns, so its view, if it makes one, already
    // exists for the caller.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

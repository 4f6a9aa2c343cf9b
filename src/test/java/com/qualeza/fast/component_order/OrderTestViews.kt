/*
 * Extensions shared by the order and balance tests, used to open screens, read what they show and
 * feed them results. shownTexts runs pending work before it collects the texts. open performs a
 * real ARouter navigation and builds the activity from the intent it recorded. deliverResult calls
 * onActivityResult directly, bypassing any activity that was started.
 */
package com.qualeza.fast.component_order

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.Postcard
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule
import testsupport.texts

/** Texts the user sees in the window (snackbars included), once the main looper has run. */
fun Activity.shownTexts(): List<String> {
    // A condition that is true at once, so await only runs the pending main-looper work before the
    // texts are read.
    AppRule.await { true }
    return texts()
}

/** Follows an ARouter navigation from the application to the activity it starts. */
inline fun <reified A : Activity> Postcard.open(): A {
    // Navigates from the application context, so the start is recorded on the application's shadow
    // and nextStartedActivity on the next line consumes it.
    navigation(RuntimeEnvironment.getApplication())
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

/** Hands an activity the result of the screen it opened for [requestCode]. */
fun Activity.deliverResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // onActivityResult is protected in Activity, so it is reached by reflection; invoke dispatches
    // to the subclass override.
    val method = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
    method.isAccessible = true
    method.invoke(this, requestCode, resultCode, data)
}

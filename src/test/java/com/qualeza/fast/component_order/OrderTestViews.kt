package com.qualeza.fast.component_order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.facade.Postcard
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.AppRule

/** Texts the user sees in the window (snackbars included). */
fun Activity.shownTexts(): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    AppRule.await { true }
    walk(window.decorView)
    return out
}

/** Follows an ARouter navigation from the application to the activity it starts. */
inline fun <reified A : Activity> Postcard.open(): A {
    navigation(RuntimeEnvironment.getApplication())
    val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

/** Hands an activity the result of the screen it opened for [requestCode]. */
fun Activity.deliverResult(requestCode: Int, resultCode: Int, data: Intent?) {
    val method = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
    method.isAccessible = true
    method.invoke(this, requestCode, resultCode, data)
}

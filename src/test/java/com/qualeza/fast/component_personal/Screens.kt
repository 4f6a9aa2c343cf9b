package com.qualeza.fast.component_personal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import testsupport.AppRule

/** The texts a screen shows (snackbars included), depth first. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Waits until the activity's window shows [text]. */
fun Activity.awaitText(text: String) = AppRule.await { window.decorView.texts().contains(text) }

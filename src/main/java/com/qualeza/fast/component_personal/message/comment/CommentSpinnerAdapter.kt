/*
 * Spinner adapter that builds each drop-down row by inflating the spinnerDropDown layout and
 * setting its spinnerText view from items. The closed spinner uses ArrayAdapter's default view for
 * resId.
 */
package com.qualeza.fast.component_personal.message.comment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.res2.IdRes
import app.res2.LayoutRes

/**
 * Adapter for the comment type spinner.
 */
internal class CommentSpinnerAdapter(context: Context, resId: Int, list: List<String>,
									 private val activity: CommentActivity, private val items: List<String>) : ArrayAdapter<String>(context, resId, list) {
	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
		// A new row is inflated on every call; convertView is not reused.
		val view = LayoutInflater.from(activity.applicationContext).inflate(LayoutRes.spinnerDropDown, null, false)
		val textView = view.findViewById<TextView>(IdRes.spinnerText)
		textView.text = items[position]
		return view
	}
}

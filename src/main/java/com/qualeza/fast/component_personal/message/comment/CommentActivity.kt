package com.qualeza.fast.component_personal.message.comment

import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.message.comment.CommentBinder
import app.res.binding2.SpinnerRecyclerBinding
import app.res2.LayoutRes
import app.res2.MiscRes
import app.res2.PersonalDrawables
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.module_lib.util.AppContextHolder

/**
 * Activity for comments to show.
 */
internal class CommentActivity : BaseActivity2<SpinnerRecyclerBinding, CommentPresent>(),
	CommentBinder {
	override fun setupAdapter(adapter: BaseQuickAdapter<*, *>) {
		val recyclerView = binding.recyclerView
		recyclerView.layoutManager = LinearLayoutManager(this)
		val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
		val drawable = ContextCompat.getDrawable(AppContextHolder.getInstance().context, PersonalDrawables.divider)
		itemDecoration.setDrawable(drawable!!)
		recyclerView.addItemDecoration(itemDecoration)
		recyclerView.adapter = adapter
		adapter.setEmptyView(LayoutRes.emptyView)
		// Loading more always uses the scope last chosen in the spinner.
		adapter.loadMoreModule.setOnLoadMoreListener {
			presenter.loadComments(currentScope)
		}
	}

	companion object {
		/**
		 * Indexed by spinner position, so it must match the order and length of type_items; the
		 * first entry is the unfiltered scope.
		 */
		private val scopes = arrayOf("", "community", "newsitem")
	}

	/**
	 * Kept in step with the spinner so paging asks for the same scope as the last refresh.
	 */
	private var currentScope: String = ""

	override fun initData() {
		setupSpinner()
		bindBackButton()
	}

	fun bindBackButton() {
		binding.addButton.setOnClickListener { onBackPressed() }
	}

	fun setupSpinner() {
		val type_items = resources.getStringArray(MiscRes.type_items).asList()
		binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
				// Selecting an item stores its scope and reloads the list from the start.
				presenter.refreshComments(scopes[position].also { currentScope = it })
			}

			override fun onNothingSelected(adapterView: AdapterView<*>?) {}
		}
		// The same list is passed twice: once as the adapter data and once for the drop-down rows.
		val adapter = CommentSpinnerAdapter(this, LayoutRes.spinnerItem, type_items, this, type_items)
		adapter.setDropDownViewResource(LayoutRes.spinnerDropDown)
		binding.spinner.adapter = adapter
	}

	override fun isStateLayoutEnabled(): Boolean {
		return true
	}
}

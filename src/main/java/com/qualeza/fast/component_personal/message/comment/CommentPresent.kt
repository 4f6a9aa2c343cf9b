/*
 * Owns the CommentAdapter and drives paging of comments. start builds the adapter and gives it to
 * the view; refreshComments replaces the list for a scope, while loadComments appends the page
 * after the last loaded comment and updates the load-more state. start must run before either
 * load, since both use the lateinit adapter.
 */
package com.qualeza.fast.component_personal.message.comment

import androidx.collection.ArrayMap
import app.message.comment.CommentAdapter
import com.qualeza.fast.component_personal.entity.message.CommentRsp
import com.chad.library.adapter.base.BaseQuickAdapter
import app.personal.api.ApiManager
import com.qualeza.fast.module_lib.http.callback.ErrorCallback
import com.qualeza.fast.module_lib.http.callback.SuccessCallback

internal class CommentPresent : CommentContract.Present() {
	private lateinit var mAdapter: CommentAdapter

	override fun start() {
		initAdapter()
	}

	fun initAdapter() {
		mAdapter = CommentAdapter()
			.also { it.animationEnable = true }
			.also { it.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft) }
		view.setupAdapter(mAdapter)
	}

	fun loadComments(scope: String) {
		val body = ArrayMap<String, String>()
		// last() throws if the adapter holds no items; the last comment's id is sent as the paging
		// cursor.
		body.put("separated_id", mAdapter.data.last().id.toString())
		body.put("prepend", "0")
		body.put("scope", scope)
		request.requestPlain(
			ApiManager.api.getComments(body),
			object : SuccessCallback<List<CommentRsp>> {
				override fun onSuccess(note: String?, data: List<CommentRsp>?) {
					// A null or empty page ends paging; otherwise the rows are appended and
					// load-more is reset for the next page.
					if (data == null || data.isEmpty())
						mAdapter.loadMoreModule.loadMoreEnd()
					else {
						mAdapter.addData(data)
						mAdapter.loadMoreModule.loadMoreComplete()
					}
				}
			},
			object : ErrorCallback {
				override fun onError(code: Int, msg: String?) {
					mAdapter.loadMoreModule.loadMoreFail()
				}
			}, false
		)
	}

	fun refreshComments(scope: String) {
		val body = ArrayMap<String, String>()
		body.put("scope", scope)
		request.requestMultiRaw(
			ApiManager.api.getComments(body),
			object : SuccessCallback<List<CommentRsp>> {
				override fun onSuccess(note: String?, data: List<CommentRsp>?) {
					// setList replaces all rows, then load-more is disabled when the first page
					// does not fill the list.
					mAdapter.setList(data)
					mAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
				}
			}, true
		)
	}
}

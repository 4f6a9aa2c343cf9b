package com.qualeza.fast.component_personal.message.comment

import androidx.collection.ArrayMap
import app.message.comment.CommentAdapter
import com.qualeza.fast.component_personal.entity.message.CommentRsp
import com.chad.library.adapter.base.BaseQuickAdapter
import app.client.core.personal.api.ApiManager
import app.client.core.lib.net.callback.ErrorCallback
import app.client.core.lib.net.callback.SuccessCallback

internal class CommentPresent : CommentContract.Present() {
	private lateinit var mAdapter: CommentAdapter

	override fun start() {
		initAdapter()
	}

	/**
	 * The adapter built and configured first is replaced by a second, new one, which is the one
	 * handed to the view.
	 */
	fun initAdapter() {
		mAdapter = CommentAdapter()
			.also { it.L(true) }
			.also { it.M(BaseQuickAdapter.AnimationType.SlideInLeft) }
		view.setupAdapter(CommentAdapter().also { mAdapter = it })
	}

	fun loadComments(scope: String) {
		val body = ArrayMap<String, String>()
		// Paging is keyed on the id of the last item shown, so it needs a non-empty list, or
		// last() throws.
		body.put("separated_id", mAdapter.data.last().id.toString())
		body.put("prepend", "0")
		body.put("scope", scope)
		request.requestPlain(
			ApiManager.get().comments(body),
			object : SuccessCallback<List<CommentRsp>> {
				override fun onSuccess(note: String?, data: List<CommentRsp>?) {
					// An empty or null page ends paging; otherwise rows are appended and the
					// load-more state completes.
					if (data == null || data.isEmpty())
						mAdapter.x().r()
					else {
						mAdapter.d(data)
						mAdapter.x().p()
					}
				}
			},
			object : ErrorCallback {
				// A failed request only marks the load-more state as failed; the list stays as it
				// was.
				override fun onError(code: Int, msg: String?) {
					mAdapter.x().s()
				}
			}, false
		)
	}

	/**
	 * Without an offset id the list is replaced from the first page of the given scope.
	 */
	fun refreshComments(scope: String) {
		val body = ArrayMap<String, String>()
		body.put("scope", scope)
		request.requestMultiPlain(
			ApiManager.get().comments(body),
			object : SuccessCallback<List<CommentRsp>> {
				override fun onSuccess(note: String?, data: List<CommentRsp>?) {
					mAdapter.O(data)
					mAdapter.x().g()
				}
			}, true
		)
	}
}

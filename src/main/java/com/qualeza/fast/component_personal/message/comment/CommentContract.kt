package com.qualeza.fast.component_personal.message.comment

import app.message.comment.CommentBinder
import com.qualeza.fast.module_lib.base.BasePresent

/**
 * Abstract presenter type whose view is a CommentBinder, extended by CommentPresent.
 */
internal interface CommentContract {
	abstract class Present : BasePresent<CommentBinder>()
}

/*
 * Around-closure for a keyword click. run ignores its arguments and passes the listener, view and
 * join point, held in that order in state, to KeywordClickListener.onClickAdvice. It then returns
 * null.
 */
package search.ui

import android.view.View
import com.qualeza.fast.component_shop.search.SearchPresent.KeywordBinder.KeywordClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * 关键词点击事件
 */
class SearchPresentClickCall(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        KeywordClickListener.onClickAdvice(
            state[0] as KeywordClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }

}

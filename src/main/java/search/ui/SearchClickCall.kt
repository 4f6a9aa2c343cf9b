/*
 * Around-closure for the clear click on the search page. run ignores its arguments and passes the
 * listener, view and join point, held in that order in state, to ClearClickListener.onClickAdvice.
 * It then returns null.
 */
package search.ui

import android.view.View
import com.qualeza.fast.component_shop.search.SearchActivity.ClearClickListener
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * 搜索页面点击事件
 */
class SearchClickCall(args: Array<Any?>) :
    AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        ClearClickListener.onClickAdvice(
            state[0] as ClearClickListener,
            state[1] as View,
            state[2] as JoinPoint
        )
        return null
    }

}

/*
 * Handles the filter dialog's Reset button through ClickAspect's throttleFirst advice, the same
 * way as Apply. onClick builds a join point from the static part created once at class load. It
 * packs this, the view and the join point into a ResetClickInvoker for the aspect. onReset resets
 * the price fragment at index 0 and clears the brand selection at index 1. It leaves the dialog
 * open and does not call the listener.
 */
package shop.category.filter

import android.view.View
import com.qualeza.fast.module_res.aspect.ClickAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ResetClickListener(private val dialog: CategoryFilterDialog) : View.OnClickListener {
    companion object {
        private var staticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("CategoryFilterDialog.kt", ResetClickListener::class.java)
            staticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.qualeza.fast.component_shop.category.detail.filter.CategoryFilterDialog\$addListener\$1", "android.view.View", "it", "", "void"), 85)
        }

        @JvmStatic
        fun onReset(clickListener: ResetClickListener, view: View, joinPoint: JoinPoint) {
            val priceFilterFragment = clickListener.dialog.fragments[0] as PriceFilterFragment
            priceFilterFragment.resetFilter()
            val brandFilterFragment = clickListener.dialog.fragments[1] as BrandFilterFragment
            brandFilterFragment.clearSelection()
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        val aspect = ClickAspect.aspectOf()
        val invoker = ResetClickInvoker(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        aspect.throttleFirst(invoker)
    }
}

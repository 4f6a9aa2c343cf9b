/*
 * Handles the filter dialog's Apply button through ClickAspect's throttleFirst advice. onClick
 * builds a join point from the static part created once when the class loads. It packs this, the
 * view and the join point into an ApplyClickInvoker and hands that to the aspect, and proceeding
 * runs onApply. onApply reads the price range from fragment 0 and the selected brands from
 * fragment 1, passes both to the dialog's listener and dismisses the dialog.
 */
package shop.category.filter

import android.view.View
import com.qualeza.fast.module_res.aspect.ClickAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ApplyClickListener(private val dialog: CategoryFilterDialog) : View.OnClickListener {
    companion object {
        private var staticPart: JoinPoint.StaticPart? = null
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("CategoryFilterDialog.kt", ApplyClickListener::class.java)
            staticPart =
                factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.qualeza.fast.component_shop.category.detail.filter.CategoryFilterDialog\$addListener\$2", "android.view.View", "it", "", "void"), 91)
        }

        @JvmStatic
        fun onApply(clickListener: ApplyClickListener, view: View, joinPoint: JoinPoint) {
            // Relies on the order in setupViewPager: index 0 is price and index 1 is brand, and
            // any other order fails these casts.
            val priceFilterFragment = clickListener.dialog.fragments[0] as PriceFilterFragment
            val priceRange = priceFilterFragment.getPriceRange()
            val brandFilterFragment = clickListener.dialog.fragments[1] as BrandFilterFragment
            val selectedBrands = brandFilterFragment.selectedBrands
            // The listener is lateinit, so it must be set before Apply is tapped; otherwise this
            // throws.
            clickListener.dialog.listener(priceRange, selectedBrands)
            clickListener.dialog.dismiss()
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        val aspect = ClickAspect.aspectOf()
        // The array order must match the casts in ApplyClickInvoker.run.
        val invoker = ApplyClickInvoker(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        aspect.throttleFirst(invoker)
    }
}

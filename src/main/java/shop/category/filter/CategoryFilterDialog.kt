/*
 * Right-side filter sheet with a price tab and a brand tab in a view pager. The caller sets
 * brandIds and the result listener before showing it. onViewCreated then sizes the window, builds
 * the two child fragments, labels the tabs and wires the Reset and Apply buttons, whose listeners
 * reach into fragments by index. brandIds survives recreation through the saved bundle, but the
 * listener is not saved.
 */
package shop.category.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.qualeza.fast.component_shop.entity.category.CategoryBrandBean
import common.pager.FragmentListPagerAdapter
import app.util2.ScreenSizeUtils
import app.res.ids.ShopArrays
import com.example.app.shop.ShopStyles
import app.ui.binding.TabPagerBinding

/**
 * 分类过滤Dialog
 */
class CategoryFilterDialog : AppCompatDialogFragment() {

    private var context: Context? = null
    private var binding: TabPagerBinding? = null

    /**
     * Receives the price range string and the selected brands when Apply is tapped.
     */
    internal lateinit var listener: (String, List<CategoryBrandBean>) -> Unit
    fun setListener(listener: (String, List<CategoryBrandBean>) -> Unit) {
        this.listener = listener
    }

    /**
     * Must be set before the view is created, because setupViewPager reads it.
     */
    private lateinit var brandIds: List<Int>
    fun setBrandIds(brandList: List<Int>) {
        this.brandIds = brandList
    }
    /**
     * Fixed order: index 0 is the price fragment and index 1 the brand fragment, and Reset and
     * Apply cast by these indexes.
     */
    internal lateinit var fragments: List<Fragment>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores ids saved by onSaveInstanceState so setupViewPager can still read them after
        // recreation.
        savedInstanceState?.getIntegerArrayList(KEY_BRAND_IDS)?.let { brandIds = it }
        setStyle(STYLE_NORMAL, ShopStyles.dialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LinearLayout {
        binding = TabPagerBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because brandIds is lateinit and may never have been set.
        if (::brandIds.isInitialized) outState.putIntegerArrayList(KEY_BRAND_IDS, ArrayList(brandIds))
    }

    private companion object {
        const val KEY_BRAND_IDS = "brandIds"
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onDetach() {
        super.onDetach()
        this.context = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSize()
        setupViewPager()
        setupTabs()
        addListeners()
    }

    fun initSize() {
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            val wlp = attributes
            // Width is 80% of the screen (1080 px gives 864 px), with full height, anchored at the
            // end edge.
            attributes = wlp?.also {
                // context is set in onAttach and cleared in onDetach, so this must run while the
                // dialog is attached.
                val screenWidth = ScreenSizeUtils.getScreenWidth(this@CategoryFilterDialog.context!!)
                it.width = (screenWidth * 0.8).toInt()
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.END
            }
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            setWindowAnimations(ShopStyles.dialogAnimation)
        }
    }

    fun addListeners() {
        binding!!.secondButton.setOnClickListener(ResetClickListener(this))
        binding!!.firstButton.setOnClickListener(ApplyClickListener(this))
    }

    fun show(manager: FragmentManager) {
        super.show(manager, CategoryFilterDialog::class.java.simpleName)
    }

    fun setupViewPager() {
        fragments = arrayListOf(
            PriceFilterFragment(),
            BrandFilterFragment.newInstance(brandIds)
        )

        binding!!.viewPager.apply {
            adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
            // Keeps both pages alive so each tab keeps its selection when the user switches tabs.
            offscreenPageLimit = fragments.size
        }
    }

    fun setupTabs() {
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        // Labels tabs by index; getTabAt returns null for extra strings, so they are skipped.
        resources.getStringArray(ShopArrays.categoryFilterTabs).forEachIndexed { index, s ->
            binding!!.tabLayout.getTabAt(index)?.setText(s)
        }

    }
}

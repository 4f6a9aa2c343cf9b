/*
 * Shows a bottom-sheet picker where the user chooses a colour and then a size of one product, and
 * reports the choice through callbacks. The caller passes the response to setResponse, calls
 * initData to build and price the flat `sizes` list, and sets all three listeners before the
 * dialog is first shown. Showing it runs onCreate, which sizes the window, fills the header and
 * builds the colour grid, which sets `selectedColor`. It then builds the size grid, whose
 * filtering reads that colour. Size taps update the image, tip and price buttons, and the price
 * buttons hand the selection back and dismiss.
 */
package shop.detail.sku

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bumptech.glide.Glide as GlideApp
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.toast.ToastUtil
import com.qualeza.fast.R
import app.ui.binding.MaterialButtonsBinding
import com.qualeza.fast.component_shop.entity.detail.ColorBean
import com.qualeza.fast.component_shop.entity.detail.ColorSizeBean
import com.qualeza.fast.component_shop.entity.detail.SizeBean
import com.qualeza.fast.component_shop.entity.detail.SkuDetailRsp
import app.decoration.GridSpacingItemDecoration
import com.qualeza.fast.widget.transition.ShopTransition
import app.util2.ScreenSizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Everything in onCreate reads `mResponse`, so setResponse must be called before the first show.
 */
class SkuPickerDialog(context: Context) : BottomSheetDialog(
    context,
    R.style.ShopSkuSelectorDialogTheme
) {
    /**
     * Inflated with the dialog's own inflater on first access, which is setupWindow's
     * setContentView call.
     */
    private val mViewBinding: MaterialButtonsBinding by lazy {
        MaterialButtonsBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Assigned only when there are two or more colours, so the colour click handler is the only
     * code that touches it.
     */
    lateinit var mColorAdapter: ColorAdapter
    /**
     * `by lazy` caches the first lookup, so this must not be read before setContentView has run in
     * setupWindow, or null is kept for good.
     */
    private val colorStub: ViewStub? by lazy { findViewById<ViewStub>(R.id.stub_skuSelectorDialog_color) }
    /**
     * Index into the colour adapter of the checked item; the click handler reads it to uncheck the
     * previous choice before moving it.
     */
    var colorPosition = 0

    lateinit var mSizeAdapter: SizeAdapter
    private val sizeStub: ViewStub? by lazy { findViewById<ViewStub>(R.id.stub_skuSelectorDialog_size) }
    var sizePosition = 0

    /**
     * `selectedColor` is set in every branch of setupColors. `selectedSize` stays null until a
     * size is tapped and is cleared again on each colour change.
     */
    var selectedColor: ColorBean? = null
    var selectedSize: SizeBean? = null

    /**
     * Each listener is lateinit, so it must be set before its trigger fires. `mCheckItemListener`
     * is invoked on every size tap.
     */
    private lateinit var mGetListener: (color: Int, size: Int) -> Unit
    private lateinit var mSneakerListener: (id: Int, size: String, price: Float) -> Unit
    private lateinit var mCheckItemListener: (size: String, price: String) -> Unit

    /**
     * Flat list of every size entry across all colours, filled by buildSizes. getSizesForColor
     * filters it by colour id.
     */
    private val sizes: MutableList<SizeBean> = mutableListOf()

    /// 商品详情返回数据
    private lateinit var mResponse: SkuDetailRsp

    fun setColorListener(listener: (color: Int, size: Int) -> Unit) {
        this.mGetListener = listener
    }

    fun setCheckItemListener(listener: (size: String, price: String) -> Unit) {
        this.mCheckItemListener = listener
    }

    fun setSneakerListener(listener: (id: Int, size: String, price: Float) -> Unit) {
        this.mSneakerListener = listener
    }


    /**
     * setupWindow must come first because the stub lookups and the bottom-sheet parent need the
     * content view. setupColors must precede setupSizes because getSizesForColor dereferences
     * `selectedColor`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindProductInfo()
        setupColors()
        setupSizes()
        addListener()
    }


    // =========================================================
    // View Setup
    // =========================================================

    @SuppressLint("RestrictedApi")
    fun setupColors() {
        // 没有颜色
        if (mResponse.colors.isNullOrEmpty()){
            // A placeholder colour keeps `selectedColor` non-null, so the tip text and
            // getSizesForColor still work without colour data.
            selectedColor = ColorBean().apply { color = "" }
            return
        }

        // 一种颜色, 不用显示颜色选择部分
        if (mResponse.colors.size == 1) {
            // With one colour the section stays uninflated and the colour is not marked checked,
            // since nothing displays it.
            selectedColor = mResponse.colors.first()
        } else {
            colorStub?.inflate()

            // This dialog-wide lookup runs before setupSizes inflates the size section, so the
            // shared ids resolve to the colour section's views.
            findViewById<TextView?>(R.id.tv_title)?.let { view ->
                view.text = context.getString(R.string.sku_picker_color)
            }

            // The first colour starts checked, which matches `colorPosition` starting at 0.
            selectedColor = mResponse.colors.first().apply {
                isCheck = true
            }

            mColorAdapter = ColorAdapter().apply {
                setOnItemClickListener(object : OnItemClickListener {
                    // On a colour tap, the old check moves to the new item, the size grid is
                    // refilled for that colour, and any previous size choice is dropped.
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        // 取消之前选中颜色
                        mColorAdapter.data[colorPosition].isCheck = false
                        mColorAdapter.notifyItemChanged(colorPosition)

                        // 保存当前选中的颜色
                        colorPosition = position
                        selectedColor = mColorAdapter.data[position].apply {
                            isCheck = true
                        }
                        mColorAdapter.notifyItemChanged(position)

                        // 刷新尺码列表
                        mSizeAdapter.setList(getSizesForColor())
                        // The old size belonged to another colour, so both price buttons reject
                        // taps until a new size is picked.
                        selectedSize = null
                        // 新的尺码列表从第一项开始
                        sizePosition = 0

                        // 刷新尺码列表第一个图片
                        loadImage(mSizeAdapter.data.first().image)

                        // The size slot of the tip is blank because no size is chosen yet.
                        mViewBinding.mTextTip.text = context.getString(
                            R.string.sku_picker_selected_tip,
                            selectedColor?.color, ""
                        )
                    }
                })

                // 颜色列表数据源
                setList(mResponse.colors)
            }

            // Four columns, with spacing from GridSpacingItemDecoration configured for 4 columns
            // and 8.
            findViewById<RecyclerView?>(R.id.rv_items)?.let {
                it.layoutManager = GridLayoutManager(context, 4)
                it.addItemDecoration(
                    GridSpacingItemDecoration(
                        context,
                        4,
                        8,
                        true
                    )
                )
                it.setHasFixedSize(true)
                it.adapter = mColorAdapter
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun setupSizes() {

        // Inflated unconditionally; the views are looked up inside the inflated size section,
        // since the colour section uses the same tv_title and rv_items ids.
        val sizeView = sizeStub?.inflate()

        sizeView?.findViewById<TextView?>(R.id.tv_title)?.let { view ->
            view.text = context.getString(R.string.sku_picker_size)
        }

        mSizeAdapter = SizeAdapter().apply {
            setOnItemClickListener(object : OnItemClickListener {
                // On a size tap, the check moves, the image, tip and both price buttons animate to
                // the new size, and the parent is told the size and its lowest price.
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // 取消之前选中尺码
                    mSizeAdapter.data[sizePosition].isCheck = false
                    // `sizePosition` is reset to 0 on colour change, and getSizesForColor has
                    // already cleared every check flag.
                    mSizeAdapter.notifyItemChanged(sizePosition)

                    // 保存当前选中的尺码
                    sizePosition = position
                    // If the placeholder entry with an empty size is the only item, it can still
                    // be selected here.
                    selectedSize = mSizeAdapter.data[position].apply {
                        isCheck = true
                    }
                    mSizeAdapter.notifyItemChanged(position)

                    // 加载尺码对应图片
                    loadImage(selectedSize?.image ?: mResponse.product.image_url)

                    // beginDelayedTransition must run before the view changes below, so that the
                    // changes made in this frame animate. The image slides from the end, the tip
                    // uses ShopTransition, and the left container slides from the bottom.
                    TransitionManager.beginDelayedTransition(
                        mViewBinding.mImageSku.parent as ViewGroup,
                        Slide(Gravity.END)
                    )

                    TransitionManager.beginDelayedTransition(
                        mViewBinding.mTextTip.parent as ViewGroup,
                        ShopTransition().setChangeBehavior(3)
                    )

                    TransitionManager.beginDelayedTransition(
                        mViewBinding.leftContainer,
                        Slide(Gravity.BOTTOM)
                    )

                    // 内容
                    mViewBinding.mTextTip.text = context.getString(
                        R.string.sku_picker_selected_tip,
                        selectedColor?.color, selectedSize?.size
                    )
                    // 缩放价格
                    mViewBinding.getPriceButton.let {
                        // Shrinks the last four characters of the formatted price to 10dp. For
                        // example, a 10-character string gets indices 6 to 9 shrunk. The string
                        // resource depends on the presale flag.
                        it.text = context.run {
                            val amount = getString(
                                if (mResponse.product.is_presale) R.string.sku_picker_presale_price
                                else R.string.sku_picker_get_price, selectedSize?.price
                            )
                            val spannable = SpannableString(amount)
                            spannable.setSpan(
                                AbsoluteSizeSpan(10, true),
                                spannable.length - 4,
                                spannable.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable
                        }
                        it.typeface = AppContextHolder.getInstance().getTypeface(
                            "font/Mont-Bold.otf"
                        )
                        // Visibility follows `getPrice`, which computeLowestPrices copies from the
                        // first colour entry with this size name.
                        it.visibility = if (selectedSize!!.getPrice > 0) View.VISIBLE else View.GONE
                    }
                    // 缩放 sneaker 价格
                    mViewBinding.sneakerPriceButton.let {
                        // Same four-character shrink for the sneaker price. The button is hidden
                        // when that size has no sindex price, since `sneakerPrice` then keeps its
                        // default.
                        it.text = context.run {
                            val amount = getString(
                                R.string.sku_picker_sneaker_price,
                                selectedSize?.sneakerPrice
                            )
                            val spannable = SpannableString(amount)
                            spannable.setSpan(
                                AbsoluteSizeSpan(10, true),
                                spannable.length - 4,
                                spannable.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable
                        }
                        it.typeface = AppContextHolder.getInstance().getTypeface(
                            "font/Mont-Bold.otf"
                        )
                        it.visibility = if (selectedSize!!.sneakerPrice > 0) View.VISIBLE else View.GONE
                    }

                    // 选中一个尺码返回更新价格
                    mCheckItemListener(
                        selectedSize!!.size,
                        selectedSize!!.lowestPrice.toString()
                    )

                }
            })

            // 尺码列表数据源
            setList(getSizesForColor())
        }

        // Lookups are scoped to the size section's root so they skip the colour section's views,
        // which carry the same ids.
        sizeView?.findViewById<RecyclerView>(R.id.rv_items)?.let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    context,
                    4,
                    8,
                    true
                )
            )
            it.setHasFixedSize(true)
            it.adapter = mSizeAdapter
        }
    }


    /**
     * Loads the product image first as a default, then fills the price line and the two instalment
     * lines from the product.
     */
    fun bindProductInfo() {

        // 先加载默认图片
        loadImage(mResponse.product.image_url)

        // 价格
        val amount = if (mResponse.product.kind == 0) {
            // For kind 0, a zero sale price shows a separate empty-price string. Any other kind
            // shows the deposit amount.
            if (mResponse.product.sale_price == 0f) context.getString(R.string.sku_picker_price_empty) else context.getString(
                R.string.sku_picker_sale_price,
                mResponse.product.sale_price
            )
        } else {
            context.getString(R.string.sku_picker_deposit, mResponse.product.deposit_amount.toString())
        }
        mViewBinding.subtitleText.apply {
            // Only the first character is enlarged, to 16dp.
            text = SpannableString(amount).apply {
                setSpan(
                    AbsoluteSizeSpan(16, true),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
        }

        // 分期信息
        mViewBinding.titleText.apply {
            // Both instalment lines hide together when `support_ixlelor` is false.
            visibility = if (mResponse.product.support_ixlelor) View.VISIBLE else View.GONE
            text = mResponse.product.month_pay
        }

        // 分期信息
        mViewBinding.footerText.apply {
            visibility = if (mResponse.product.support_ixlelor) View.VISIBLE else View.GONE
            text = mResponse.product.fenqi_free
        }
    }

    fun addListener() {
        mViewBinding.menuButton.setOnClickListener { dismiss() }
        mViewBinding.hintText.setOnClickListener {
            // greenChannel makes ARouter skip its interceptors for this navigation.
            ARouter.getInstance()
                .build("/app/web")
                .withString("title", context.getString(R.string.sku_picker_web_title))
                .withString("url", mResponse.sindex_url)
                .greenChannel()
                .navigation()
        }
        mViewBinding.mImageSku.setOnClickListener {
            // Previews the selected size's image, falling back to the product image when no size
            // or no image is set.
            val imageUrl = selectedSize?.image ?: mResponse.product.image_url
            val list = arrayListOf(imageUrl)
            ARouter.getInstance()
                .build("/app/preview")
                .withStringArrayList("list", list)
                .greenChannel()
                .navigation()
        }
        // The guard toasts and stops when a size is missing, so the `!!` calls below only run once
        // both selections exist.
        mViewBinding.getPriceButton.setOnClickListener {
            if (!isSelectionValid()) return@setOnClickListener
            mGetListener(selectedColor!!.id, selectedSize!!.size_id)
            dismiss()
        }
        mViewBinding.sneakerPriceButton.setOnClickListener {
            if (!isSelectionValid()) return@setOnClickListener
            // Passes the size's `sku_id`, which mergeSizes copies from the matching sindex entry.
            mSneakerListener(
                selectedSize!!.sku_id,
                selectedSize!!.size,
                selectedSize!!.sneakerPrice
            )
            dismiss()
        }

    }

    // =========================================================
    // Helpers
    // =========================================================

    private fun isSelectionValid(): Boolean {
        // The colour branch only fires if setupColors has not run, since it assigns
        // `selectedColor` on every path.
        return when {
            selectedColor == null -> {
                ToastUtil.show(R.string.sku_picker_choose_color)
                false
            }

            selectedSize == null -> {
                ToastUtil.show(R.string.sku_picker_choose_size)
                false
            }

            else -> true
        }
    }

    /**
     * Sizes present only in sindex_sizes are added under the first colour, so they appear only
     * when that colour is selected. Sizes already present copy sku_id and product_id onto every
     * entry with the same size name, across all colours.
     */
    private fun mergeSizes(allSizes: List<String>, spiceSizes: List<SizeBean>?) {
        // Works on the response's own SizeBean objects, so setting `color_id` also changes the
        // entries inside `mResponse.sindex_sizes`.
        spiceSizes?.forEach { spice: SizeBean ->
            if (!allSizes.contains(spice.size)) {
                // Without colours, the placeholder colour's default id is used.
                spice.color_id = mResponse.colors?.firstOrNull()?.id ?: ColorBean().id
                // The same instance is added to `sizes`, so later edits through either list are
                // visible in both.
                sizes.add(spice)
            } else {
                sizes.filter { it.size == spice.size }.forEach { s ->
                    s.sku_id = spice.sku_id
                    s.product_id = spice.product_id
                }
            }
        }
    }

    /**
     * Builds one SizeBean per colour/size entry, merges the sindex sizes, and sorts the result.
     * `sizes` is only appended to, so a second call adds every entry again.
     */
    private fun buildSizes() {
        // size 价格数据, 对应每一个 color 的 每一个 size 的价格
        mResponse.color_sizes.forEach { cs: ColorSizeBean ->
            sizes.add(
                SizeBean().apply {
                    size_id = cs.size_id
                    size = cs.size
                    color_id = cs.color_id
                    color = cs.color
                    price = cs.price
                    image = cs.image_url
                    size_index = cs.size_index
                }
            )
        }

        // 与 response 中的 sindex_sizes 合并
        mergeSizes(
            allSizes = mResponse.color_sizes.map { it.size },
            spiceSizes = mResponse.sindex_sizes
        )

        // 排序
        if (sizes.size > 1) {
            // SizeComparator orders by `size_index` descending. For example, indices 1, 3, 2
            // become 3, 2, 1.
            sizes.sortWith(SizeComparator())
        }
    }

    fun setResponse(bean: SkuDetailRsp){
        this.mResponse = bean
    }

    /**
     * Must run after setResponse and before the first show, because onCreate's size grid reads the
     * list built here.
     */
    fun initData(){
        buildSizes()
        computeLowestPrices()
    }

    /// 计算最低价
    private fun computeLowestPrices() {
        // Fills three prices per entry. `getPrice` comes from the first colour_sizes entry with
        // the same size name in any colour, and `sneakerPrice` from the first sindex entry with
        // that name.
        sizes.forEach { size ->
            if (!mResponse.color_sizes.isNullOrEmpty()) {
                mResponse.color_sizes.firstOrNull {
                    it.size == size.size
                }?.let { size.getPrice = it.price }
            }
            if (!mResponse.sindex_sizes.isNullOrEmpty()) {
                mResponse.sindex_sizes.firstOrNull {
                    it.size == size.size
                }?.let { size.sneakerPrice = it.price }
            }
            // The lowest price uses the entry's own `price`, not `getPrice`, against the sneaker
            // price.
            size.lowestPrice = lowestPrice(size.price, size.sneakerPrice)
        }
    }


    /**
     * The generic T is cast to SizeBean, so any other element type throws ClassCastException.
     */
    class SizeComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T) = compareValues(
            (b as SizeBean).size_index, (a as SizeBean).size_index
        )
    }


    /**
     * 当前选中颜色下的尺码列表
     */
    private fun getSizesForColor(): MutableList<SizeBean> {
        // 保存当前选中颜色下的尺寸数据
        val ret = mutableListOf<SizeBean>()
        // Sindex-only entries carry the first colour's id, or `ColorBean().id` when there are no
        // colours, so they match the first or placeholder colour here.
        sizes.forEach {  s->
            if (selectedColor!!.id == s.color_id) {
                ret.add(s)
            }
        }

        // 重置数据源 列表
        val list = mutableListOf<SizeBean>()
        // Check flags are cleared so a size picked under another colour does not show as selected.
        for (i in ret.indices) {
            ret[i].isCheck = false
            list.add(ret[i])
        }
        // An empty list is replaced by one blank entry. The colour click handler's `data.first()`
        // relies on the list never being empty.
        if (list.isEmpty()) {
            list.add(SizeBean().apply { size = "" })
        }
        return list
    }


    /**
     * 加载图像
     */
    private fun loadImage(url: String?) {
        // The product's main image loads as a thumbnail until the URL resolves. RoundedCorners
        // takes its radius in pixels, not dp.
        GlideApp.with(context).load(url)
            .thumbnail(GlideApp.with(context).load(mResponse.product.image_url))
            .placeholder(R.drawable.placeholder)
            .transform(RoundedCorners(4))
            .into(mViewBinding.mImageSku)
    }

    /**
     * Zero is treated as no price. For example, (0, 120) gives 120, (99, 120) gives 99, and (0, 0)
     * gives 0.
     */
    private fun lowestPrice(price: Float, spice: Float): Float {
        return when {
            price == 0f && spice == 0f -> 0f
            price == 0f -> spice
            spice == 0f -> price
            else -> minOf(price, spice)
        }
    }


    private fun setupWindow() {

        setContentView(mViewBinding.root)
        setCanceledOnTouchOutside(true)

        // The sheet takes 80% of the screen height. For example, a 2000 px screen gives 1600 px.
        val heightInPx = (ScreenSizeUtils.getScreenHeight(context) * 0.8).toInt()

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = heightInPx
            gravity = Gravity.BOTTOM
        }

        // The behaviour sits on the sheet container that wraps the content root. Giving it a peek
        // height equal to the window height opens the sheet at full height straight away.
        val behavior = BottomSheetBehavior.from(mViewBinding.root.parent as View)
        behavior.peekHeight = heightInPx


    }

}

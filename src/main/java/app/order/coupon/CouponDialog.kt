/*
 * Shows a list of OrderCouponBean as a bottom sheet and reports at most one chosen coupon. Callers
 * set the coupons and the listener before the dialog is shown. onCreate then sizes the window,
 * builds the list and wires the buttons, in that order. CouponItemClickListener writes isCheck on
 * the beans and the shared selectedIndex. The cancelButton handler reads both and passes the
 * selected bean to the listener, or null if that bean is unchecked.
 */
package app.order.coupon

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.ScreenSizeUtils
import com.qualeza.fast.R
import app.res.binding.ListPanelBinding
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qualeza.fast.component_order.entity.order.OrderCouponBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 优惠券选择对话框
 *
 */
class CouponDialog(context: Context) : BottomSheetDialog(context) {

    /**
     * Must be set through setCoupons before onCreate, because initRecyclerView hands it to the
     * adapter.
     */
    private lateinit var coupons: MutableList<OrderCouponBean>

    /**
     * Must be set through setListener before the confirm button is tapped, or the tap
     * throws.
     */
    private lateinit var listener: (bean: OrderCouponBean?) -> Unit

    /**
     * 上一次点击的位置
     */
    private var selectedIndex: Int = 0

    private val binding by lazy {
        ListPanelBinding.inflate(layoutInflater)
    }

    /**
     * 更改提交按钮点击监听器
     */
    private fun bindClickListeners() {
        binding.addButton.setOnClickListener { dismiss() }
        binding.cancelButton.setOnClickListener {
            // Passes the bean at the last tapped position only while it is still checked; tapping
            // the same row twice unchecks it and yields null.
            listener.invoke(if (coupons[selectedIndex].isCheck) coupons[selectedIndex] else null)
            dismiss()
        }
    }

    /**
     * 初始化优惠券列表
     */
    private fun initRecyclerView() {
        val adapter = CouponAdapter()
        adapter.isAnimationFirstOnly = true
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInLeft)
        adapter.setOnItemClickListener(CouponItemClickListener(adapter, this))
        adapter.setNewData(coupons)
        val recyclerView = binding.list
        recyclerView.layoutManager = LinearLayoutManager(context)
        val decoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        val drawable = ContextCompat.getDrawable(AppContextHolder.get().context, R.drawable.divider)
        decoration.setDrawable(drawable!!)
        recyclerView.addItemDecoration(decoration)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        initRecyclerView()
        bindClickListeners()
    }

    /**
     * 设置选择结果监听器
     * @param listener (OrderCouponBean?) -> Unit
     */
    fun setListener(listener: (bean: OrderCouponBean?) -> Unit) {
        this.listener = listener
    }

    fun setCoupons(beanList: MutableList<OrderCouponBean>) {
        this.coupons = beanList
    }


    /**
     * 初始化窗体
     */
    private fun initWindow() {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        // -1 equals MATCH_PARENT, so the sheet spans the full width.
        val dialogWidth = -1
        // Sixty percent of screen height, e.g. 2000 px gives 1200 px. It is reused as peekHeight
        // so the sheet opens at this height.
        val dialogHeight = (ScreenSizeUtils.getScreenHeight(context) * 0.6f).toInt()

        val window = window
        window?.let {
            val lp = it.attributes
            lp?.let {
                it.width = dialogWidth
                it.height = dialogHeight
                it.gravity = Gravity.BOTTOM
            }
            it.attributes = lp
        }
        val contentView = binding.root
        // After setContentView the root sits inside the sheet container that BottomSheetDialog
        // creates, so its parent carries the BottomSheetBehavior; this lookup must follow
        // setContentView.
        val parent = contentView.parent as View
        val mBehavior = BottomSheetBehavior.from(parent)
        mBehavior.peekHeight = dialogHeight
    }


    class CouponItemClickListener(
        private val adapter: CouponAdapter,
        private val dialog: CouponDialog
    ) : OnItemClickListener {

        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Example: with selectedIndex 0, tapping 2 unchecks row 0 and checks row 2. Tapping 2
            // again toggles it off while selectedIndex stays 2.
            if (dialog.selectedIndex == position) {
                adapter.data[position].isCheck = !adapter.data[position].isCheck
                adapter.notifyItemChanged(position)
            } else {
                // last check false
                adapter.data[dialog.selectedIndex].isCheck = false
                adapter.notifyItemChanged(dialog.selectedIndex)
                // new check true
                adapter.data[position].isCheck = true
                adapter.notifyItemChanged(position)
            }
            dialog.selectedIndex = position
        }
    }

    companion object Factory {

    }
}

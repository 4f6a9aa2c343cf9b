/*
 * Shows the coupon list in a bottom sheet half the screen tall. onCreate sets up the window,
 * builds the adapter from coupons, attaches it to the list and wires the back button, so coupons
 * must be assigned before the dialog is first shown. Tapping an unreceived coupon passes its id to
 * selectListener and remembers its position, and the caller later calls markCouponReceived to flip
 * that row to received.
 */
package shop.detail.coupon

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualeza.fast.component_shop.entity.detail.SkuCouponBean
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.RecyclerButtonBinding
import app.decoration.LinearSpacingItemDecoration
import app.util2.ScreenSizeUtils

class CouponDialog(context: Context) : BottomSheetDialog(context) {
    private var selectedIndex = 0
    private lateinit var adapter: CouponAdapter
    private val binding: RecyclerButtonBinding by lazy { RecyclerButtonBinding.inflate(layoutInflater) }
    var coupons: List<SkuCouponBean>? = null
    lateinit var selectListener: (couponId: Int) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupAdapter()
        setupRecycler()
        addListener()
    }

    private fun addListener() {
        binding.backButton.setOnClickListener { dismiss() }
    }

    private fun setupWindow() {
        //设置contentView
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        // Half the screen height, for example 1170 px from 2340 px, sets both the window height
        // and the sheet's peek height, so the collapsed sheet shows the whole window.
        val screenHeight = ScreenSizeUtils.getScreenHeight(context) / 2

        window?.apply {
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = screenHeight
                gravity = Gravity.BOTTOM
            }
        }

        // The parent exists only after setContentView above, which is why this step comes after
        // it.
        val parent = binding.root.parent as View
        BottomSheetBehavior.from(parent).apply {
            peekHeight = screenHeight
        }
    }

    private fun setupAdapter() {
        adapter = CouponAdapter().apply {
            animationEnable = true
            setOnItemChildClickListener { _, _, position ->
                if (data[position].has_coupon) return@setOnItemChildClickListener
                // selectListener is lateinit, so it must be set before the first tap; rows already
                // received are ignored above.
                selectListener(data[position].id)
                selectedIndex = position
            }
            setList(coupons)
        }
    }

    private fun setupRecycler() {
        binding.listView.apply {
            layoutManager = LinearLayoutManager(this@CouponDialog.context)
            addItemDecoration(LinearSpacingItemDecoration(this@CouponDialog.context, 8))
            setHasFixedSize(true)
            adapter = this@CouponDialog.adapter
        }
    }

    fun markCouponReceived() {
        // Flips the row at the last tapped position, or at 0 if no row has been tapped.
        adapter.data[selectedIndex].has_coupon = true
        adapter.notifyItemChanged(selectedIndex)
    }
}

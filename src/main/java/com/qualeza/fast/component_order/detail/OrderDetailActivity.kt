/*
 * Shows one order's detail screen, reached through the "/order/detail" route, and drives order
 * actions through OrderDetailPresent. initData binds the click listeners and asks the presenter
 * for the detail; the presenter then calls back into showOrderDetail, showDefect, showExpressList
 * and onCountChanged to fill in sections and choose which action buttons are visible. Several
 * listeners read presenter.response, so they either check presenter.hasResponse or stay disabled
 * until the detail has arrived. Pay, return and express screens are started for a result, and a
 * successful result reloads the detail.
 */
package com.qualeza.fast.component_order.detail

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualeza.fast.component_order.apply.ReturnActivity
import com.qualeza.fast.component_order.entity.order.CleanServiceBean
import com.qualeza.fast.component_order.entity.order.DefectBean
import com.qualeza.fast.component_order.entity.order.ExpressBean
import com.qualeza.fast.component_order.entity.order.OrderDetailRsp
import com.qualeza.fast.component_order.entity.order.OrderSkuBean
import com.qualeza.fast.component_order.express.ExpressActivity
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.module_res.entity.event.RefreshEvent
import com.google.android.material.button.MaterialButton
import app.glide.GlideUtils
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.decoration.LinearSpacingItemDecoration
import app.util2.StringMasker
import com.qualeza.fast.R
import app.order.defect.DefectView
import app.res.binding.MainScreenBinding
import app.order.databinding.OrderGetStubDefectBinding

@Route(path = "/order/detail")
class OrderDetailActivity :
    BaseActivity2<MainScreenBinding, OrderDetailPresent>(), DefectView {

    @Autowired(name = "orderId")
    @JvmField
    var orderId = 0

    @Autowired(name = "index")
    @JvmField
    var index = 0

    private val mStubExpress by lazy { findViewById<ViewStub>(R.id.expressStub) }

    private val mStubDefect by lazy { findViewById<ViewStub>(R.id.defectStub) }

    /**
     * Assigned only by the inflate listener on stubOne set in bindClickListeners; reading it
     * before that listener has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mStubDefectBinding: OrderGetStubDefectBinding

    @Autowired(name = "order_type")
    @JvmField
    var orderType = ""

    /**
     * Built lazily and tied to this activity's lifecycle; the positive button asks the presenter
     * to delete the current order.
     */
    private val confirmDialog by lazy {
        MaterialDialog(this)
            .title(R.string.confirmTitle)
            .message(R.string.dialogMessage)
            .positiveButton(R.string.confirmButton) {
                presenter.deleteOrder(orderId, orderType)
            }
            .lifecycleOwner(this)
    }

    /**
     * cancelable(false) means back presses and outside taps do not close the dialog, so the user
     * must press one of its buttons.
     */
    private val receiptDialog by lazy {
        MaterialDialog(this)
            .title(R.string.cancelTitle)
            .message(R.string.dialogMessage)
            .positiveButton(R.string.cancelButton) {
                presenter.confirmReceipt(orderId, orderType)
            }
            .cancelable(false)
            .lifecycleOwner(this)
    }

    override fun isStateLayoutEnabled(): Boolean = true

    /**
     * Fills every section from one response. It is safe to call again on refresh because the SKU
     * and clean-service containers are cleared before they are rebuilt. Calling it also enables
     * the chat button, whose listener reads presenter.response.
     */
    override fun showOrderDetail(bean: OrderDetailRsp) {
        mViewBinding.mImgBtnChat.isEnabled = true
        // 商品信息
        addSkuItem(bean.product)
        // 清洗服务列表
        bean.cost_breakdown.clean_services?.let { addCleanServices(it) }
        mViewBinding.mTextStatus.text = bean.status_name
        mViewBinding.mTextDesc.text = bean.status_tips
        // 收件人
        with(mViewBinding.mIncludeAddress) {
            // StringMasker hides part of the receiver's name and phone number before they are
            // displayed.
            mGetTextRecipient.text = StringMasker.maskName(bean.receiver_info.name)

            mGetTextPhone.text = StringMasker.maskPhone(bean.receiver_info.phone)
            mGetTextPhone.setCompoundDrawables(null, null, null, null)

            mGetTextAddress.text = bean.receiver_info.address
        }
        mViewBinding.mTextKind.text = bean.order_category
        mViewBinding.mTextExpress.text =
            getString(R.string.priceFormat, bean.cost_breakdown.express_cost)
        mViewBinding.mTextDiscount.apply {
            text = getString(
                R.string.discountFormat,
                bean.cost_breakdown.discount_amount
            )
            // The selected state of the discount row tracks whether discount details exist; the
            // frame click listener flips this flag to expand or collapse mChildContainer.
            isSelected = bean.cost_breakdown.discount_info != null
        }
        mViewBinding.mChildContainer.visibility =
            if (bean.cost_breakdown.discount_info != null) View.VISIBLE else View.GONE
        mViewBinding.mTextActName1.text = bean.cost_breakdown.discount_info?.express_discount_tips
        // If discount_info is null, null is passed as the format argument, and the text is still
        // written even though the container is hidden.
        mViewBinding.mTextActPrice1.text = getString(
            R.string.discountAmountFormat,
            bean.cost_breakdown.discount_info?.express_discount_amount
        )
        mViewBinding.mTextActName2.text =
            bean.cost_breakdown.discount_info?.product_discount_tips
        mViewBinding.mTextActPrice2.text = getString(
            R.string.discountAmountFormat,
            bean.cost_breakdown.discount_info?.product_discount_amount
        )

        mViewBinding.mTextCoupon.text =
            getString(R.string.discountFormat,
                bean.cost_breakdown.coupon_amount
            )
        mViewBinding.authorView.apply {
            text = getString(
                R.string.priceFormat,
                bean.cost_breakdown.total_cost
            )
            typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
        }
        mViewBinding.mTextNumber.text = getString(R.string.orderNumberFormat, bean.number)
        mViewBinding.mTextDate.text = getString(R.string.createdTimeFormat, bean.created_time)
    }

    /**
     * Posts a RefreshEvent on the global RxBus so that other screens can reload; onActivityResult
     * also calls it after a successful payment.
     */
    override fun showNoData() {
        RxBus.getDefault().post(RefreshEvent())
    }

    /**
     * Listeners are bound before the detail is requested, so they are in place by the time the
     * presenter's callbacks arrive.
     */
    override fun initData() {
        setTitleText(getString(R.string.orderDetailTitle))
        bindClickListeners()
        presenter.refreshDetail(orderId, orderType)
    }

    override fun showDefect(data: DefectBean, adapter: BaseQuickAdapter<*, *>) {
        // A ViewStub has a parent only until it is inflated. This check therefore runs the inflate
        // and RecyclerView setup once, while later calls only update the two texts.
        if (mStubDefect.parent != null) {
            mStubDefect.inflate()
            mStubDefectBinding.recyclerView.run {
                layoutManager = LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
                addItemDecoration(LinearSpacingItemDecoration(applicationContext, 8))
                this.adapter = adapter
            }
        }
        mStubDefectBinding.mDefectTextStatus.text = data.status_name
        mStubDefectBinding.mDefectTextDesc.text = data.content
    }

    // 根据订单状态显示操作按钮
    override fun onCountChanged(count: Int) {
        // Chooses visible action buttons from orderType and the count value. Each matching branch
        // shows the listed child buttons of mActionContainer and hides every other child. An
        // unlisted value hides the whole container. Any other orderType changes nothing.
        when (orderType) {
            "mall_order" -> when (count) {
                // For mall orders, 0 and 9 leave the buttons exactly as they are.
                0, 9 -> {
                }
                // Values 7, 5 and 6 leave only the delete button visible.
                7, 5, 6 -> mViewBinding.mActionContainer.children.forEach { view ->
                    view.visibility = if (view.id == mViewBinding.mBtnDelete.id) View.VISIBLE else View.GONE
                }
                else -> mViewBinding.mActionContainer.visibility = View.GONE
            }
            "shoe_order" -> when (count) {
                // Value 9 shows the accept and not-accept pair, which calls modifyOrder with 1 or
                // 2.
                9 -> mViewBinding.mActionContainer.children.forEach { view ->
                    view.visibility =
                        if (view.id == mViewBinding.mBtnNotAccept.id || view.id == mViewBinding.mBtnAccept.id) View.VISIBLE else View.GONE
                }
                7, 8 -> mViewBinding.mActionContainer.children.forEach { view ->
                    view.visibility = if (view.id == mViewBinding.mBtnDelete.id) View.VISIBLE else View.GONE
                }
                // Value 6 shows only the confirm-receipt button, which opens receiptDialog.
                6 -> mViewBinding.mActionContainer.children.forEach { view ->
                    view.visibility = if (view.id == mViewBinding.mBtnReceipt.id) View.VISIBLE else View.GONE
                }
                // Value 1 leaves the buttons unchanged.
                1 -> {
                }
                else -> mViewBinding.mActionContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Only the first entry's context is shown. Because the stub inflates only while it still has a
     * parent, the text and click listener are set on the first non-empty call only.
     */
    override fun showExpressList(data: List<ExpressBean>) {
        if (data.isNotEmpty()) {
            mStubExpress.run {
                if (parent != null) {
                    this.inflate().findViewById<TextView>(R.id.expressContent).run {
                        text = data[0].context
                        setOnClickListener {
                            val url = presenter.response.dunk_express_url
                            // An empty URL shows an error snackbar. A null URL does nothing. Any
                            // other URL is opened through the "/app/web" route. For example, ""
                            // shows the error, while null produces no visible effect.
                            if (url?.isEmpty() == true) {
                                showError(getString(R.string.order_detail_express))
                            } else {
                                url?.run {
                                    ARouter.getInstance()
                                        .build("/app/web")
                                        .withString("url", this)
                                        .greenChannel()
                                        .navigation()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun showError(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    /**
     * 绑定事件
     */
    private fun bindClickListeners() {
        mViewBinding.mImgBtnChat.run {
            // Disabled until showOrderDetail runs, because the click reads
            // presenter.response.service_user.
            isEnabled = false
            setOnClickListener {
                presenter.response.service_user.apply {
                    // The order detail is requested from the presenter before the chat screen is
                    // opened with the service user's id, nick name and avatar.
                    presenter.requestOrderDetail(orderId.toString())
                    ARouter.getInstance()
                        .build("/app/chat")
                        .withString("chatter_id", id)
                        .withString("chatter_name", nick_name)
                        .withString("chatter_avatar", avator_url)
                        .navigation()
                }
            }
        }

        mViewBinding.frame.setOnClickListener {
            // Ignores taps until a response exists, because the code below reads
            // presenter.response.
            if (!presenter.hasResponse) return@setOnClickListener
            if (presenter.response.cost_breakdown.discount_info == null)
                showError(getString(R.string.order_get_common_hint_discount))
            else {
                // Flipping isSelected and deriving visibility from it keeps the arrow state and
                // the expanded section in step.
                mViewBinding.mTextDiscount.isSelected = !mViewBinding.mTextDiscount.isSelected
                mViewBinding.mChildContainer.visibility =
                    if (mViewBinding.mTextDiscount.isSelected) View.VISIBLE else View.GONE
            }
        }

        mViewBinding.tertiaryButton.setOnClickListener {
            if (!presenter.hasResponse) return@setOnClickListener
            // Copies the order number to the clipboard with an empty label, then confirms with a
            // snackbar.
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("", presenter.response.number))
            showError(getString(R.string.order_get_detail_copy))
        }

        mViewBinding.secondaryButton.setOnClickListener {
            presenter.cancelOrder(orderId, orderType)
        }

        mViewBinding.mBtnDelete.setOnClickListener {
            confirmDialog.show()
        }

        mViewBinding.sixthButton.setOnClickListener {
            // Request code 1. order_type is sent as an Int, 0 for "mall_order" and 1 for any other
            // type, unlike the String used for the presenter. For example, "shoe_order" becomes 1.
            startActivityForResult(
                Intent(this, PayActivity::class.java)
                    .putExtra("orderId", orderId)
                    .putExtra("order_type", if (orderType != "mall_order") 1 else 0)
                    .putExtra("order_back", true),
                1
            )
        }

        mViewBinding.mBtnReceipt.setOnClickListener {
            receiptDialog.show()
        }

        // 不愿意接受
        mViewBinding.mBtnNotAccept.setOnClickListener {
            presenter.modifyOrder(orderId, 2, orderType)
        }

        // 愿意接受
        mViewBinding.mBtnAccept.setOnClickListener {
            presenter.modifyOrder(orderId, 1, orderType)
        }

        // This is the only place mStubDefectBinding is assigned; it binds whatever view the
        // stubOne stub inflates.
        mViewBinding.stubOne.setOnInflateListener { _, inflated ->
            mStubDefectBinding = OrderGetStubDefectBinding.bind(inflated)
        }
    }

    // 服务项列表
    private fun addCleanServices(list: List<CleanServiceBean>) {
        // Clearing first stops a second showOrderDetail from appending duplicate rows.
        mViewBinding.bottomLayout.removeAllViews()
        list.forEach {
            val view = layoutInflater.inflate(
                R.layout.clean_service_item, mViewBinding.bottomLayout, false
            )
            view.findViewById<TextView>(R.id.clean_service_text_name).text = it.name
            view.findViewById<TextView>(R.id.clean_service_text_amount).text =
                getString(R.string.priceFormat, it.price)
            mViewBinding.bottomLayout.addView(view)
        }
    }

    // 订单详情页面商品项
    private fun addSkuItem(sku: OrderSkuBean) {
        // Cleared before one SKU row is added, so the footer always holds a single item.
        mViewBinding.footer.removeAllViews()
        layoutInflater.inflate(R.layout.sku_item, mViewBinding.footer, false).apply {
            // 图片
            GlideUtils.withView(this)
                .load(sku.image)
                .placeholder(R.drawable.background)
                .into(findViewById<ImageView>(R.id.skuImage))
            // 标题
            findViewById<TextView>(R.id.mTextSkuName).text = sku.title
            // 尺码
            findViewById<TextView>(R.id.mTextSkuSize).text =
                getString(R.string.skuSpecFormat, sku.color, sku.size, sku.quantity)
            // 价格
            findViewById<TextView>(R.id.mTextSkuPrice).apply {
                text = getString(R.string.priceFormat, sku.price)
                typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
            }
            // 操作按钮
            findViewById<MaterialButton>(R.id.skuButton).apply {
                // A value of 1 makes the button open ReturnActivity (request 2), and 2 makes it
                // open ExpressActivity (request 3). Both pass the SKU as "parcelable". Any other
                // value leaves the button's visibility as the layout defines it.
                when (sku.display_button) {
                    1 -> {
                        visibility = View.VISIBLE
                        setText(R.string.returnButtonText)
                        setOnClickListener {
                            startActivityForResult(
                                Intent(
                                    this@OrderDetailActivity,
                                    ReturnActivity::class.java
                                ).putExtra("parcelable", sku), 2
                            )
                        }
                    }
                    2 -> {
                        visibility = View.VISIBLE
                        setText(R.string.expressButtonText)
                        setOnClickListener {
                            startActivityForResult(
                                Intent(
                                    this@OrderDetailActivity,
                                    ExpressActivity::class.java
                                ).putExtra("parcelable", sku), 3
                            )
                        }
                    }
                }
            }
            // 跳转到商品细节界面
            setOnClickListener {
                // ifEmpty { null } turns an empty product_id into null, so the product screen
                // opens only for a non-empty id.
                sku.product_id?.ifEmpty { null }?.run {
                    ARouter.getInstance()
                        .build("/shop/get/detail")
                        .withString("sku_id", this)
                        .greenChannel()
                        .navigation()
                }
            }
            mViewBinding.footer.addView(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result that carries a data Intent triggers a reload. A cancelled result, or
        // an OK result with a null Intent, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            data ?: return
            when (requestCode) {
                // After payment (request 1), the detail is reloaded and a RefreshEvent is posted
                // for other screens. After a return or express request (2 or 3), only the detail
                // is reloaded.
                1 -> {
                    presenter.refreshDetail(orderId, orderType)
                    showNoData()
                }
                2, 3 -> presenter.refreshDetail(orderId, orderType)
            }
        }
    }

    override fun showLoading() {
        // Returns the index extra received at launch as an OK result, then closes this screen.
        setResult(Activity.RESULT_OK, Intent().putExtra("index", index))
        finish()
    }

}

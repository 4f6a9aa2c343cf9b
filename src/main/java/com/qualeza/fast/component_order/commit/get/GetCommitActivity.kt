/*
 * Shows a pending order for the shipIds it was opened with and lets the user pick an address and a
 * coupon, accept the rules and submit. initData wires the click handlers and asks the presenter to
 * load the order. Results arrive through the OrderView callbacks showOrder and showSkus. After a
 * commit, showStatus hands off to PayActivity. addressId and couponId are screen state, filled by
 * the address picker result and the coupon dialog and read when the submit button calls
 * commitOrder.
 */
package com.qualeza.fast.component_order.commit.get

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.qualeza.fast.component_order.entity.get.GetOrderRsp
import com.qualeza.fast.component_order.entity.order.OrderSkuBean
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import app.route.ResourceNavigator
import app.span.LinkSpan
import app.base.BaseActivity2
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils as DensityUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.qualeza.fast.R
import app.res.binding.ItemDetailBinding
import app.order.detail.OrderView
import app.order.coupon.CouponDialog
import java.math.BigDecimal
import java.math.RoundingMode

@Route(path = "/order/get/commit")
class GetCommitActivity : BaseActivity2<ItemDetailBinding, GetCommitPresent>(), OrderView {

    // 购买 SKUS 选择
    @JvmField
    @Autowired(name = "order_ship_ids")
    var shipIds: String = ""

    // 选择的地址
    private var addressId = 0

    // 订单类型
    @JvmField
    @Autowired(name = "order_type")
    var orderType = 0

    // 选中的优惠券
    private var couponId: String = ""
    /**
     * Created on the first tap that reaches couponDialog.show(), which the click handler allows
     * only once a response with coupons exists. The coupon list is therefore read from
     * presenter.response once. A null selection clears couponId and restores the "none" text. Any
     * other selection stores its id and amount, then the payable amount is recomputed.
     */
    private val couponDialog: CouponDialog by lazy {
        val dialog = CouponDialog(this)
        dialog.setCoupons(presenter.response.coupons_data)
        dialog.setListener { item ->
            val couponAmount: Float
            if (item == null) {
                couponId = ""
                mViewBinding.mTextCoupon.text = getString(R.string.order_coupon_none)
                mViewBinding.mTextCoupon.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(),
                    R.color.coupon_unselected))
                couponAmount = 0f
            } else {
                couponId = item.id
                couponAmount = item.amount
                mViewBinding.mTextCoupon.text = getString(R.string.order_coupon_selected_format,
                    item.need_amount, item.amount)
                mViewBinding.mTextCoupon.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(),
                    R.color.coupon_selected))
            }
            // The discount is always taken from presenter.totalAmount, not from the shown amount,
            // so switching coupons never stacks. Example: 99.9f minus 10f is about 89.9000015,
            // HALF_UP to two places gives 89.90, shown as 89.9.
            val amount = presenter.totalAmount
            val payAmount =
                BigDecimal((amount - couponAmount).toDouble()).setScale(2, RoundingMode.HALF_UP)
                    .toFloat()
            setPaymentAmount(payAmount)
        }
        dialog
    }
    /**
     * Once inflated, a ViewStub leaves its parent. showAddress relies on this to inflate the
     * empty-address prompt at most once.
     */
    private val mStubAddressEmpty: ViewStub by lazy { findViewById(R.id.stub_address_empty) }

    /**
     * Listeners are attached before loading. The coupon tap therefore checks
     * presenter.hasResponse, because the response arrives later.
     */
    override fun initData() {
        setTitleText(getString(R.string.order_get_commit_title))
        setupClickListeners()
        presenter.loadOrder(shipIds)
    }

    override fun isStateLayoutEnabled(): Boolean {
        return true
    }

    override fun showError(message: String) {
        SnackbarUtil.showMessage(window.decorView, message)
    }

    /**
     * Opens payment for the new order id with a fixed order_type of 0, then finishes so that Back
     * does not return to this form.
     */
    override fun showStatus(orderId: Int) {
        val intent = Intent(this, PayActivity::class.java)
        intent.putExtra("orderId", orderId)
        intent.putExtra("order_type", 0)
        startActivity(intent)
        finish()
    }

    /**
     * The payment line starts at total_amount. Coupon choices later recompute it from
     * presenter.totalAmount.
     */
    override fun showOrder(bean: GetOrderRsp) {
        // 地址信息
        showAddress(bean.address)

        // 实际支付金额
        setPaymentAmount(bean.total_amount)

        // 协议
        showRuleAgreement(bean.rule_url)
        // Only orderType 1 gets the presale label. Every other value, including the default 0,
        // gets the direct-shipping label.
        mViewBinding.mTextKind.text = if (orderType == 1) "预售" else "闪电直发"
        mViewBinding.mTextCommodityPrice.text = getString(R.string.order_price_format, bean.products_cost)
        mViewBinding.mTextExpress.text = getString(R.string.order_price_format, bean.express_cost)
        mViewBinding.mTextCoupon.text = getString(R.string.order_coupon_count_format, bean.coupons_data.size)
        mViewBinding.mTextDiscount.text = getString(R.string.order_discount_format, bean.discount_amount)

        // 广告位
        GlideUtils.withActivity(this).load(bean.ad_data?.image ?: "")
            .into(mViewBinding.mImageLeka)
        // The image load still runs with an empty string when ad_data is null. This visibility
        // line is what hides the slot.
        mViewBinding.mImageLeka.visibility = if (bean.ad_data != null) View.VISIBLE else View.GONE

        // 预算
        mViewBinding.title.text = getString(R.string.order_price_format, bean.total_amount)
        mViewBinding.title.typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")

        // 文字提示
        mViewBinding.author.text = bean.rule_title
        // Each rule text is shown only when it is non-null and non-empty.
        mViewBinding.author.visibility =
            if (bean.rule_title != null && bean.rule_title!!.isNotEmpty()) View.VISIBLE else View.GONE
        mViewBinding.time.text = bean.rule
        mViewBinding.time.visibility =
            if (bean.rule != null && bean.rule!!.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun showSkus(beanList: List<OrderSkuBean>) {
        // Clearing first lets repeated calls rebuild the list without duplicating rows.
        mViewBinding.footer.removeAllViews()
        for (bean in beanList) {
            // Inflated with attachToRoot false so the footer's layout params apply, then added
            // explicitly at the end of the loop.
            val v = LayoutInflater.from(this)
                .inflate(R.layout.order_item_sku, mViewBinding.footer, false)
            val app = AppContextHolder.getInstance()
            GlideUtils.withView(v).load(bean.image)
                .placeholder(R.drawable.background_id)
                .transform(RoundedCorners(DensityUtil.dp2px(app.getContext(), 4f)))
                .into(v.findViewById<ImageView>(R.id.image))
            v.findViewById<TextView>(R.id.mTextSkuName).text = bean.title
            v.findViewById<TextView>(R.id.mTextSkuSize).text =
                getString(R.string.order_sku_info_format,
                    bean.formatted_info, bean.quantity)
            val tvPrice = v.findViewById<TextView>(R.id.price)
            val ssbPrice = SpannableString(getString(R.string.order_price_format, bean.price))
            // Only the first character of the formatted price gets the 13dp size. The rest keeps
            // the layout's text size.
            ssbPrice.setSpan(
                AbsoluteSizeSpan(13, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPrice.text = ssbPrice
            tvPrice.typeface = app.getTypeface("font/Mont-Bold.otf")
            mViewBinding.footer.addView(v)
        }
    }

    /**
     * 设置点击事件
     */
    private fun setupClickListeners() {
        // 地址选择事件
        mViewBinding.mIncludeAddress.mGetAddressContainer.setOnClickListener {
            // Request code 1 is what onActivityResult checks before reading the chosen address
            // from the parcelable extra.
            ARouter.getInstance()
                .build("/setting/address")
                .withBoolean("callback", true)
                .greenChannel()
                .navigation(this@GetCommitActivity, 1)
        }

        // 选择优惠券事件
        mViewBinding.container.setOnClickListener {
            // Taps before the order loads are ignored. A null or empty coupon list shows a message
            // instead of building the dialog.
            if (!presenter.hasResponse) return@setOnClickListener
            if (presenter.response.coupons_data == null || presenter.response.coupons_data.isEmpty()) {
                showError(getString(R.string.order_toast_unavailable_coupon))
            } else {
                couponDialog.show()
            }
        }

        // 广告位点击事件
        mViewBinding.mImageLeka.setOnClickListener { ResourceNavigator.navigate(this@GetCommitActivity, presenter.response.ad_data) }
        // couponId is empty until a coupon is chosen, and addressId stays 0 until an address is
        // shown. Both are sent as strings along with the trimmed remark and the agreement checkbox
        // state.
        mViewBinding.editButton.setOnClickListener {
            presenter.commitOrder(
                shipIds, couponId,
                addressId.toString(), mViewBinding.mEditRemark.text.toString().trim(),
                mViewBinding.mCheckBox.isChecked
            )
        }
    }

    /**
     * 设置实际支付金额
     *
     * @param amount 金额
     */
    private fun setPaymentAmount(amount: Float) {
        // The size and bold spans run from index 5 to the end, so the first five characters of the
        // formatted text keep their normal style. setSpan throws if the formatted string is
        // shorter than five characters.
        val payLabel = mViewBinding.mTextPayment
        val ssbNote = SpannableString(getString(R.string.order_payment_format, amount))
        ssbNote.setSpan(
            AbsoluteSizeSpan(18, true), 5, ssbNote.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssbNote.setSpan(
            StyleSpan(Typeface.BOLD), 5, ssbNote.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        payLabel.text = ssbNote
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 1 that carries data updates the address. A
        // null parcelable then goes to the empty branch of showAddress.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            showAddress(data.getParcelableExtra("parcelable"))
        }
    }

    /**
     * 显示地址
     *
     * @param bean 地址
     */
    @SuppressLint("RestrictedApi")
    private fun showAddress(bean: OrderAddressBean?) {
        // A null address hides the card. On the first such call it also inflates the empty prompt
        // and wires it to the same picker as the card. Later calls find the stub detached and skip
        // this.
        if (bean == null) {
            mViewBinding.mIncludeAddress.mGetAddressContainer.visibility = View.GONE
            if (mStubAddressEmpty.parent != null) mStubAddressEmpty.inflate().findViewById<TextView>(R.id.input_address)
                .setOnClickListener {
                    ARouter.getInstance()
                        .build("/setting/address")
                        .withBoolean("callback", true)
                        .greenChannel()
                        .navigation(this@GetCommitActivity, 1)
                }
        } else {
            // After inflation, ViewStub passes visibility to the inflated view, so this hides the
            // empty prompt. Before inflation it has no visible effect.
            mStubAddressEmpty.visibility = View.GONE
            mViewBinding.mIncludeAddress.mGetAddressContainer.visibility = View.VISIBLE
            // addressId changes only here, so it always matches the last address shown, whether it
            // came from the order or from the picker.
            addressId = bean.id
            mViewBinding.mIncludeAddress.mGetTextRecipient.text = getString(R.string.order_recipient_format, bean.receiver_name)
            mViewBinding.mIncludeAddress.mGetTextPhone.text = bean.cellphone
            mViewBinding.mIncludeAddress.mGetTextAddress.text = bean.receiver_address
        }
    }

    /**
     * 显示规则协议
     *
     * @param url 协议链接
     */
    private fun showRuleAgreement(url: String) {
        val checkBox = mViewBinding.mCheckBox
        val ruleLabel = SpannableString(getString(R.string.order_rule_agreement))
        // The link covers index 10 to the end of the agreement text and opens url under the rule
        // title. LinkMovementMethod makes it tappable, and the transparent highlight removes the
        // tap tint.
        ruleLabel.setSpan(
            LinkSpan().setTitleRes(R.string.order_rule_title)
                .setUrl(url).setColor(
                    ContextCompat.getColor(
                        AppContextHolder.getInstance().getContext(),
                        R.color.rule_link
                    )
                ), 10, ruleLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        checkBox.text = ruleLabel
        checkBox.movementMethod = LinkMovementMethod.getInstance()
        checkBox.setHighlightColor(Color.TRANSPARENT)
        // With no url the box is hidden and forced checked, so commitOrder receives true. With a
        // url it is shown unchecked.
        checkBox.visibility = if (url.isNotEmpty()) View.VISIBLE else View.GONE
        checkBox.isChecked = checkBox.visibility != View.VISIBLE
    }

    companion object
}

/*
 * Shows a sneaker order for confirmation and submits it, driving SneakerCommitPresent through the
 * SneakerView callbacks. initData asks the presenter to load the order, and showCommitResult fills
 * the address, deal rule, product, fees and payment from the response that the presenter also
 * keeps. The chosen address, the coupon and the agreement live in addressId, couponId and the
 * checkbox, and the commit button reads them when it calls the presenter. The address picker
 * returns through onActivityResult with request code 1, and a successful commit hands the order id
 * to PayActivity.
 */
package com.qualeza.fast.component_order.commit.sneaker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qualeza.fast.R
import app.order.databinding.SneakerCommitBinding
import app.base.BaseActivity2
import app.order.coupon.CouponDialog
import app.order.sneaker.SneakerView
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.utils.ColorUtils as DensityUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.route.ResourceNavigator
import app.span.LinkSpan
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.qualeza.fast.component_order.entity.sneaker.SneakerCommitRsp
import com.qualeza.fast.component_order.pay.PayActivity
import com.qualeza.fast.module_res.entity.common.order.OrderAddressBean
import java.math.BigDecimal

@Route(path = "/order/sneaker/commit")
class SneakerCommitActivity : BaseActivity2<SneakerCommitBinding, SneakerCommitPresent>(), SneakerView {
    @JvmField
    @Autowired(name = "sku_id")
    var skuId = 0
    @JvmField
    @Autowired(name = "order_sneaker_buckle")
    var buckle = 0
    @JvmField
    @Autowired(name = "order_price")
    var orderPrice = 0f
    /**
     * Stays 0 until setAddress receives a non-null address; the presenter treats 0 as no address
     * chosen.
     */
    private var addressId = 0
    @JvmField
    @Autowired(name = "order_size")
    var orderSize = ""
    private val mStubAddress by lazy { findViewById<ViewStub>(R.id.sneaker_stub_address) }
    /**
     * Built only on first show, so setCoupons reads the coupon list once. presenter.response must
     * be set by then, which the hasResponse check in the coupon click listener ensures. The
     * listener gets null when the dialog reports no coupon.
     */
    private val couponDialog by lazy {
        CouponDialog(this).apply {
            setCoupons(presenter.response.coupons)
            setListener {
                val amount = if (it == null) {
                    couponId = ""
                    mViewBinding.mTextCoupon.text = getString(R.string.order_no_coupon)
                    mViewBinding.mTextCoupon.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.order_coupon_none))
                    0f
                } else {
                    couponId = it.id
                    mViewBinding.mTextCoupon.text = getString(R.string.order_coupon, it.need_amount, it.amount)
                    mViewBinding.mTextCoupon.setTextColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.order_coupon_selected))
                    it.amount
                }
                // Payment is price plus express fee minus the coupon, rounded half-up to two
                // places; for example price 100, fee 10 and coupon 5.5 give 104.5.
                val payment = BigDecimal((presenter.response.product.price + presenter.response.buyer_express_fee - amount).toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
                showPayment(payment)
            }
        }
    }
    /**
     * Empty means no coupon; the coupon dialog listener sets it and commit sends it as coupon_id.
     */
    private var couponId = ""

    override fun initData() {
        setTitleText(getString(R.string.sneaker_commit_title))
        setClickListeners()
        // buckle goes in as the presenter's requestId, so a nonzero buckle makes the load send
        // request_id alone instead of sku_id, size and price.
        presenter.loadSneakerOrder(skuId, orderSize, orderPrice, buckle)
    }

    override fun showCommitResult(data: SneakerCommitRsp) {
        setAddress(data.address)
        setDealRule(data.deal_rule_url)
        // Payment starts without a coupon; the coupon listener recomputes it when a coupon is
        // picked or cleared.
        showPayment(data.product.price + data.buyer_express_fee)
        // A buckle of 0 picks the first delivery label and any other value picks the second.
        mViewBinding.mTextKind.text = if (buckle == 0) "普通发货" else "带扣直发"
        GlideUtils.withActivity(this)
                .load(data.product.image).placeholder(R.drawable.sw)
                .transform(RoundedCorners(DensityUtil.dp2px(AppContextHolder.getInstance().getContext(), 4f)))
                .into(mViewBinding.mIncludeSku.mImageSku)
        mViewBinding.mIncludeSku.mTextSkuName.text = data.product.title
        mViewBinding.mIncludeSku.mTextSkuSize.text = getString(R.string.sneaker_commit_info, data.product.formatted_info, data.product.quantity)
        mViewBinding.mIncludeSku.mTextSkuPrice.text = getString(R.string.app_money, data.product.price)
        mViewBinding.mIncludeSku.mTextSkuPrice.typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
        mViewBinding.mTextCommodityPrice.text = getString(R.string.app_money, data.product_amount)
        mViewBinding.mTextExpress.text = getString(R.string.app_money, data.buyer_express_fee)
        // Until a coupon is picked, this row shows how many coupons the response offers.
        mViewBinding.mTextCoupon.text = getString(R.string.order_coupon_qty, data.coupons.size)
        mViewBinding.mTextAmount.text = getString(R.string.app_money, data.product.price + data.buyer_express_fee)
        mViewBinding.mTextAmount.typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
        GlideUtils.withActivity(this)
                .load(data.ad_data?.image ?: "")
                .into(mViewBinding.mImageLeka)
        // With no ad_data the image is hidden, so its click listener, which reads ad_data, can
        // only fire once an ad has loaded.
        mViewBinding.mImageLeka.visibility = if (data.ad_data == null) View.GONE else View.VISIBLE
        mViewBinding.mTextDealRuleTitle.text = data.deal_rule_title
        mViewBinding.mTextDealRule.text = data.deal_rule
    }

    override fun showStatus(orderId: Int) {
        val intent = Intent(this, PayActivity::class.java)
        intent.putExtra("orderId", orderId)
        intent.putExtra("order_type", 1)
        startActivity(intent)
        // finish removes this screen, so going back from payment does not return to the filled
        // form.
        finish()
    }

    override fun showError(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    private fun setClickListeners() {
        mViewBinding.mIncludeAddress.mSneakerAddressContainer.setOnClickListener {
            // Request code 1 is what onActivityResult matches to read the picked address.
            ARouter.getInstance().build("/setting/address")
                    .withBoolean("callback", true)
                    .greenChannel()
                    .navigation(this, 1)
        }
        mViewBinding.mLayoutCoupon.setOnClickListener {
            // Taps before the first load are ignored, because couponDialog and the coupon list
            // both read presenter.response.
            if (!presenter.hasResponse) return@setOnClickListener
            val coupons = presenter.response.coupons
            if (coupons.isNullOrEmpty()) {
                showError(getString(R.string.order_commit_coupon_unavailable))
            } else {
                couponDialog.show()
            }
        }
        mViewBinding.mImageLeka.setOnClickListener {
            ResourceNavigator.navigate(this, presenter.response.ad_data)
        }
        mViewBinding.mBtnCommit.setOnClickListener {
            // Package kind is always sent as 0; the presenter checks addressId and the agreement
            // box before posting.
            presenter.commitOrder(addressId, couponId, 0, mViewBinding.mCheckBox.isChecked)
        }
    }

    private fun showPayment(paymentAmount: Float) {
        mViewBinding.mTextPayment.text = SpannableString(getString(R.string.app_money_total, paymentAmount)).apply {
            // Characters from offset 5 to the end get an 18dp size and bold; the first five keep
            // the default style.
            setSpan(AbsoluteSizeSpan(18, true), 5, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 5, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result from the address picker (request code 1) that carries data is handled. The
        // address is read from the parcelable extra, and if it is missing, setAddress takes its
        // empty-address branch.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            setAddress(data.getParcelableExtra("parcelable"))
        }
    }

    @SuppressLint("RestrictedApi")
    fun setAddress(address: OrderAddressBean?) {
        // A ViewStub leaves its parent when it is inflated, so a non-null parent means the
        // add-address view has not been inflated yet; this keeps repeated null addresses from
        // inflating it twice.
        if (address == null) {
            mViewBinding.mIncludeAddress.mSneakerAddressContainer.visibility = View.GONE
            if (mStubAddress.parent != null) {
                mStubAddress.inflate()
                        .findViewById<View>(R.id.sneaker_address_add)
                        .setOnClickListener {
                            ARouter.getInstance().build("/setting/address")
                                    .withBoolean("callback", true)
                                    .greenChannel()
                                    .navigation(this, 1)
                        }
            }
        } else {
            // After inflation, setting the stub's visibility applies to the inflated add-address
            // view, which hides it while the filled container shows.
            if (mStubAddress.parent == null) {
                mStubAddress.visibility = View.GONE
            }
            mViewBinding.mIncludeAddress.mSneakerAddressContainer.visibility = View.VISIBLE
            // Storing the id is what lets validateSneakerInput pass the address check.
            addressId = address.id
            mViewBinding.mIncludeAddress.mSneakerTextRecipient.text = getString(R.string.order_receiver, address.receiver_name)
            mViewBinding.mIncludeAddress.mSneakerTextPhone.text = address.cellphone
            mViewBinding.mIncludeAddress.mSneakerTextAddress.text = address.receiver_address
        }
    }

    fun setDealRule(url: String) {
        mViewBinding.mCheckBox.apply {
            text = SpannableString(getString(R.string.sneaker_commit_agree)).apply {
                // The link span covers the agreement text from offset 10 to the end and opens the
                // url under the rule title.
                setSpan(LinkSpan()
                        .setTitleRes(R.string.sneaker_rule)
                        .setUrl(url)
                        .setColor(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), R.color.order_link)), 10, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // LinkMovementMethod makes the span clickable inside the checkbox text, and the
            // transparent highlight hides the press color.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            visibility = if (url.isNotEmpty()) View.VISIBLE else View.GONE
            // Without a rule link there is nothing to agree to, so the box counts as checked
            isChecked = visibility != View.VISIBLE
        }
    }

    fun useToolbar(): Boolean {
        return true
    }

    companion object {
    }
}

/*
 * Shows an order's payment options and sends the chosen one to the presenter for payment. initData
 * fetches the pay info, and the result returns through showPayInfo, which reveals the enabled pay
 * ways and preselects one. Radio clicks go through refreshPayWay, which keeps one way checked,
 * stores it in mPayWay and updates the amount and option lists. The pay button hands orderType,
 * orderId and mPayWay to presenter.dispatchPay. A charge string returned through showMessage goes
 * to Ping++, whose result arrives in onActivityResult, where success ends in showEmpty opening the
 * order detail page (unless orderBack is set) and finishing.
 */
package com.qualeza.fast.component_order.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Slide
import androidx.transition.TransitionManager
import app.base.BaseActivity2
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import app.res.AppStrings
import app.res.ColorRes
import app.shared.core.order.databinding.ActivityPayBinding
import app.order.leka.ConfirmDialog
import app.order.leka.LekaView
import app.decoration.GridSpacingItemDecoration
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.rxbus.RxBus
import com.qualeza.fast.component_order.entity.pay.OrderPayRsp
import com.qualeza.fast.module_res.entity.event.ResultEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pingplusplus.android.Pingpp
import kotlin.properties.Delegates

class PayActivity : BaseActivity2<ActivityPayBinding, PayPresent>(), LekaView {

    @JvmField
    @Autowired(name = "orderId")
    var orderId: Int = 0

    /**
     * 0 selects the mall_order detail route and hides the balance option; any other value selects
     * shoe_order.
     */
    @JvmField
    @Autowired(name = "order_type")
    var orderType: Int = 0

    /**
     * When true, showEmpty only finishes instead of also opening the order detail page.
     */
    @JvmField
    @Autowired(name = "order_back")
    var orderBack: Boolean = false

    /**
     * Set by showLoading after a successful payment and cleared by a code-0 ResultEvent; onResume
     * leaves the screen while it is true.
     */
    private var paySuccess: Boolean = false

    /**
     * Current pay way code, assigned by showPayInfo or refreshPayWay; Delegates.notNull throws
     * IllegalStateException if it is read before either has run.
     */
    private var mPayWay: Int by Delegates.notNull<Int>()

    /**
     * 确定要离开提示弹窗
     */
    private val payDialog: ConfirmDialog by lazy {
        // Built on first use; onBackPressed shows it only after orderPayRsp is non-null, which the
        // !! below depends on. Its negative button leaves through showEmpty.
        ConfirmDialog(this).apply {
            setContent(presenter.orderPayRsp!!.pay_tips ?: "")
            setNegativeListener { showEmpty() }
        }
    }

    override fun isStateLayoutEnabled(): Boolean = true

    override fun onAdapterAttached(adapter: BaseQuickAdapter<*, *>) {
        // Two-column grid with spacing 7 and the edge flag true; the same setup is applied to
        // mRecyclerWeFlower and mRecyclerFlow further down.
        mViewBinding.mRecyclerLeka.apply {
            layoutManager = GridLayoutManager(this@PayActivity, 2)
            addItemDecoration(GridSpacingItemDecoration(this@PayActivity, 2, 7, true))
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    override fun showEmpty() {
        // For example, orderId 12 with orderType 1 opens /order/detail with order_type shoe_order;
        // greenChannel skips ARouter interceptors for this navigation.
        if (!orderBack) {
            ARouter.getInstance()
                .build("/order/detail")
                .withInt("orderId", orderId)
                .withString("order_type", if (orderType == 0) "mall_order" else "shoe_order")
                .greenChannel()
                .navigation()
        }
        // Finishes in every case, whether or not the detail page was opened.
        finish()
    }

    override fun initData() {
        setTitleText(getString(AppStrings.payTitle))
        presenter.fetchOrderPayInfo(orderType, orderId)
        bindClickListeners()
        // The subscription made here is removed in onDestroy.
        subscribePayResult()
    }

    override fun showPayInfo(bean: OrderPayRsp) {
        // Codes 0, 1, 2, 3 and 7 reveal their radio; code 5 is shown through mWefContainer further
        // down, and other codes reveal nothing here.
        bean.pay_way_enabled.forEach {
            when (it) {
                0 -> mViewBinding.mRadioAliPay.visibility = View.VISIBLE
                1 -> mViewBinding.mRadioWeChat.visibility = View.VISIBLE
                2 -> mViewBinding.mRadioHB.visibility = View.VISIBLE
                3 -> mViewBinding.mRadioIns.visibility = View.VISIBLE
                7 -> mViewBinding.mRadioJd.visibility = View.VISIBLE
            }
        }
        /*支持分期展示分期支付方式*/
        if (bean.support_ixlelor) {
            mViewBinding.mRadioLeka.isChecked = true
        } else
            when (bean.pay_way_enabled.first()) {
                0 -> mViewBinding.mRadioAliPay.isChecked = true
                1 -> mViewBinding.mRadioWeChat.isChecked = true
                2 -> mViewBinding.mRadioHB.isChecked = true
                3 -> mViewBinding.mRadioIns.isChecked = true
                7 -> mViewBinding.mRadioJd.isChecked = true
            }
        // Way 4 is the installment option; it wins over the server's first way whenever
        // support_ixlelor is true.
        mPayWay = if (bean.support_ixlelor) 4 else bean.pay_way_enabled[0]
        setAmountText(if (bean.support_ixlelor) bean.ixlelor_total_cost ?: "" else bean.total_cost)
        // From index 3 to the end the text is 10sp in the credit highlight color; for example, a
        // 9-character string styles indices 3 through 8.
        mViewBinding.mTextCredit.text = SpannableString(getString(AppStrings.ixlelorRemainAmount, bean.fql_remain_amount)).apply {
            setSpan(AbsoluteSizeSpan(10, true), 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), ColorRes.creditHighlight)),
                3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mViewBinding.mTextDiscount.text = bean.fql_dspt
        mViewBinding.mLekaContainer.visibility = if (bean.support_ixlelor) View.VISIBLE else View.GONE
        /*余额支付*/
        mViewBinding.mRadioBalance.apply {
            text = getString(AppStrings.balanceAmount, bean.remain_amount)
            // total_cost is parsed from a string; for example, remain_amount 50.0 against "49.90"
            // enables balance payment, and against "50.10" disables it.
            isEnabled = bean.remain_amount >= bean.total_cost.toFloat()
            visibility = if (orderType == 0) View.GONE else View.VISIBLE
        }

        /*维花白*/
        mViewBinding.mWefContainer.visibility = if (bean.pay_way_enabled.contains(5)) View.VISIBLE else View.GONE
        // mPayWay was just set above, so this list shows only when the first enabled way is 5 and
        // installments are unsupported.
        mViewBinding.mRecyclerWeFlower.visibility = if (mPayWay == 5) View.VISIBLE else View.GONE
        mViewBinding.mTextWeFlowerTips.apply {
            visibility = if (bean.weihua_message.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = bean.weihua_message
        }
    }

    private fun bindClickListeners() {
        // mPayWay is read at click time, so the latest refreshPayWay choice is sent.
        mViewBinding.mBtnPay.setOnClickListener { presenter.dispatchPay(orderType, orderId, mPayWay) }
        mViewBinding.mRadioJd.setOnClickListener { refreshPayWay(7) }
        mViewBinding.mRadioAliPay.setOnClickListener { refreshPayWay(0) }
        mViewBinding.mRadioWeChat.setOnClickListener { refreshPayWay(1) }
        mViewBinding.mRadioHB.setOnClickListener { refreshPayWay(2) }
        mViewBinding.mRadioIns.setOnClickListener { refreshPayWay(3) }
        mViewBinding.mRadioLeka.setOnClickListener { refreshPayWay(4) }
        // The container rows select the same way as their radio.
        mViewBinding.mLekaContainer.setOnClickListener { refreshPayWay(4) }
        mViewBinding.mRadioWeFlower.setOnClickListener { refreshPayWay(5) }
        mViewBinding.mWefContainer.setOnClickListener { refreshPayWay(5) }
        mViewBinding.mRadioBalance.setOnClickListener { refreshPayWay(6) }
    }

    override fun showError(message: String) {
        SnackbarUtil.show(window.decorView, message)
    }

    private fun setAmountText(amount: String) {
        // Styles by fixed index: index 5 at 20sp, index 6 onward at 32sp, and everything from 5
        // bold in the amount color; for example, an 11-character string gets 20sp at 5 and 32sp at
        // 6 to 10. The formatted text needs at least 6 characters for these spans.
        mViewBinding.mTextAmount.text = SpannableString(getString(AppStrings.payAmount, amount)).apply {
            setSpan(AbsoluteSizeSpan(20, true), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(32, true), 6, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(AppContextHolder.getInstance().getContext(), ColorRes.amountHighlight)),
                5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), 5, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun refreshPayWay(i: Int) {
        // Every radio is set so that only the one matching i stays checked; code 4 maps to
        // mRadioLeka and 6 to mRadioBalance.
        mViewBinding.mRadioJd.isChecked = i == 7
        mViewBinding.mRadioAliPay.isChecked = i == 0
        mViewBinding.mRadioWeChat.isChecked = i == 1
        mViewBinding.mRadioHB.isChecked = i == 2
        mViewBinding.mRadioIns.isChecked = i == 3
        mViewBinding.mRadioWeFlower.isChecked = i == 5
        mViewBinding.mRadioBalance.isChecked = i == 6
        mViewBinding.mRadioLeka.isChecked = i == 4
        mPayWay = i
        val pay = presenter.orderPayRsp!!
        // Only the installment way shows ixlelor_total_cost; a null value shows an empty amount.
        setAmountText(if (i == 4) pay.ixlelor_total_cost ?: "" else pay.total_cost)
        // Each beginDelayedTransition precedes its visibility change so that change slides from
        // the start edge; mRecyclerFlow shows only for way 3, mRecyclerWeFlower for 5 and
        // mRecyclerLeka for 4.
        TransitionManager.beginDelayedTransition(mViewBinding.mRecyclerFlow, Slide(Gravity.START))
        mViewBinding.mRecyclerFlow.visibility = if (i == 3) View.VISIBLE else View.GONE
        TransitionManager.beginDelayedTransition(mViewBinding.mRecyclerWeFlower, Slide(Gravity.START))
        mViewBinding.mRecyclerWeFlower.visibility = if (i == 5) View.VISIBLE else View.GONE
        TransitionManager.beginDelayedTransition(mViewBinding.mRecyclerLeka, Slide(Gravity.START))
        mViewBinding.mRecyclerLeka.visibility = if (mPayWay != 4) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only Ping++ results with RESULT_OK are handled; a missing pay_result extra falls through
        // to the generic error message.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                val result = data?.getStringExtra("pay_result") ?: "other"
                when (result) {
                    "success" -> {
                        // showLoading marks success and sets RESULT_OK before showEmpty finishes,
                        // so the caller receives the OK result.
                        showLoading()
                        showEmpty()
                    }
                    "fail" -> showError("订单支付失败, 请重新支付!")
                    "cancel" -> showError("您已取消支付,请重新支付!")
                    else -> showError("订单支付异常, 请重新支付或联系get客服!")
                }
            }
        }
    }

    override fun onBackPressed() {
        // Once pay info has loaded, back asks for confirmation instead of closing.
        if (presenter.orderPayRsp != null) {
            payDialog.show()
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Leaves the screen on return once a payment has succeeded.
        if (paySuccess) {
            showEmpty()
        }
    }

    override fun onAdapterBound(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.mRecyclerWeFlower.apply {
            layoutManager = GridLayoutManager(this@PayActivity, 2)
            addItemDecoration(GridSpacingItemDecoration(this@PayActivity, 2, 7, true))
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    override fun showLoading() {
        // Records success and sets RESULT_OK with an empty Intent for the caller.
        paySuccess = true
        setResult(Activity.RESULT_OK, Intent())
    }

    /**
     * 订阅支付结果事件，失败时提示重新支付
     */
    private fun subscribePayResult() {
        RxBus.getDefault().subscribe(this, object : RxBus.Callback<ResultEvent>() {
            override fun onEvent(event: ResultEvent) {
                // Code 0 is treated as a failed payment; other codes are ignored.
                if (event.code == 0) {
                    paySuccess = false
                    showError("订单支付失败，请重新支付!")
                }
            }
        })
    }

    override fun showMessage(charge: String) {
        // The charge string is handed to Ping++, whose result comes back in onActivityResult under
        // request code Pingpp.REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, charge)
    }

    override fun onAdapterChanged(adapter: BaseQuickAdapter<*, *>) {
        mViewBinding.mRecyclerFlow.apply {
            layoutManager = GridLayoutManager(this@PayActivity, 2)
            addItemDecoration(GridSpacingItemDecoration(this@PayActivity, 2, 7, true))
            setHasFixedSize(true)
            this.adapter = adapter
        }
    }

    companion object
}

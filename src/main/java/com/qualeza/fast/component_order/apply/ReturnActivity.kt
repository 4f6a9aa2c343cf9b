/*
 * Shows one ordered item next to a reason box and sends a return request through ReturnPresent.
 * orderSku comes from ARouter injection under the name parcelable. initData binds the item views
 * and the submit handler. Validation failures and server errors both come back through showError
 * as a snackbar. On success the presenter calls hideProgress, which reports RESULT_OK to the
 * caller and closes the screen.
 */
package com.qualeza.fast.component_order.apply

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.qualeza.fast.component_order.entity.order.OrderSkuBean
import app.base.BaseActivity2
import app.glide.GlideUtils
import com.qualeza.fast.module_lib.util.AppContextHolder
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.qualeza.fast.R
import app.res.binding.TextInputBinding
import app.order.progress.ProgressView

class ReturnActivity : BaseActivity2<TextInputBinding, ReturnPresent>(), ProgressView {

    @JvmField
    @Autowired(name = "parcelable")
    var orderSku: OrderSkuBean? = null

    override fun initData() {
        setTitleText(getString(R.string.order_return_title))
        bindSkuInfo()
        setupSubmitClick()
    }

    /**
     * 售后申请提交事件
     */
    private fun setupSubmitClick() {
        mViewBinding.button.setOnClickListener {
            KeyboardUtil.hideKeyboard(mViewBinding.mEditReason)
            val reason = mViewBinding.mEditReason.text.toString().trim()
            // Trimming here means whitespace-only input reaches the presenter as an empty string
            // and is rejected there. orderSku must be set by now, because the !! throws on null.
            presenter.submitReturn(orderSku!!.orderId, reason)
        }
    }

    override fun showError(message: String) {
        SnackbarUtil.showMessage(window.decorView, message)
    }

    /**
     * 绑定产品规格信息
     */
    private fun bindSkuInfo() {
        // Every field is read with ?., so a null orderSku still binds. It passes a null image to
        // load and null arguments to the format strings.
        GlideUtils.withActivity(this).load(orderSku?.image)
            .placeholder(R.drawable.background_id).into(mViewBinding.mIncludeSku.image)
        mViewBinding.mIncludeSku.mTextSkuName.text = orderSku?.title
        mViewBinding.mIncludeSku.mTextSkuSize.text = getString(
            R.string.order_sku_spec_format,
            orderSku?.color, orderSku?.size, orderSku?.quantity
        )
        mViewBinding.mIncludeSku.mTextSkuPrice.text = getString(R.string.order_price_format, orderSku?.price)
        mViewBinding.mIncludeSku.mTextSkuPrice.typeface = AppContextHolder.getInstance().getTypeface("font/Mont-Bold.otf")
    }

    /**
     * ReturnPresent calls this from its success callback, so here it signals completion rather
     * than hiding a spinner. It returns an empty result intent.
     */
    override fun hideProgress() {
        setResult(RESULT_OK, Intent())
        finish()
    }
}

/*
 * Screen for entering a return express number for one order item. initData shows the item's image,
 * name, spec and price, then wires the submit button. The button hands the trimmed number to
 * ExpressPresent. The presenter calls showError on failure, and calls hideLoading on success,
 * which closes the screen with RESULT_OK. 113: Filled by the ARouter injector from the
 * "parcelable" extra; it stays null if that extra is missing. 127: The !! throws if orderSku was
 * never injected; a whitespace-only entry reaches the presenter as an empty string and is rejected
 * there. 132: With a null orderSku each safe call yields null, so fields show blank or "null" text
 * instead of crashing. 150: Serves as the success signal: the presenter calls it only after the
 * upload succeeds.
 */
package com.qualeza.fast.component_order.express

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import app.base.BaseActivity2
import app.glide.GlideUtils
import app.order.loading.LoadingView
import app.res.AppStrings
import app.res.ImageIds
import app.res.binding.ButtonInputBinding
import com.app.library.common.util.helper.KeyboardUtil
import com.qualeza.fast.module_lib.util.view.SnackbarUtil
import com.qualeza.fast.component_order.entity.order.OrderSkuBean

/**
 * 上传快递单号
 */
class ExpressActivity : BaseActivity2<ButtonInputBinding, ExpressPresent>(), LoadingView {

    @JvmField
    @Autowired(name = "parcelable")
    var orderSku: OrderSkuBean? = null
    override fun initData() {
        setTitleText(getString(AppStrings.expressTitle))
        bindSkuInfo()
        bindSubmitClick()
    }


    fun bindSubmitClick() {
        mViewBinding.button.setOnClickListener {
            KeyboardUtil.hide(mViewBinding.mEditNumber)
            val number = mViewBinding.mEditNumber.text.toString()
            presenter.submitExpress(orderSku!!.orderId, number.trim())
        }
    }

    fun bindSkuInfo() {
        GlideUtils.withActivity(this).load(orderSku?.image)
            .placeholder(ImageIds.backgroundId)
            .into(mViewBinding.mIncludeSku.image)

        mViewBinding.mIncludeSku.mTextSkuName.text = orderSku?.title
        mViewBinding.mIncludeSku.mTextSkuSize.text = getString(
            AppStrings.skuSpecFormat,
            orderSku?.color, orderSku?.size, orderSku?.quantity
        )
        mViewBinding.mIncludeSku.mTextSkuPrice.text = getString(AppStrings.skuPriceFormat, orderSku?.price)
    }

    override fun showError(message: String) {
        val currentWindow = window
        val decorView = currentWindow.decorView
        SnackbarUtil.show(decorView, message)
    }

    override fun hideLoading() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }
}

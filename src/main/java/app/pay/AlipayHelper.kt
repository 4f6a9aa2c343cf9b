/*
 * Starts an Alipay payment through the UnifyPay plugin, but only if an installed activity can open
 * the alipays URI. isInstalled resolves a view intent for that URI, and pay builds the request and
 * sends it or shows a toast.
 */
package app.pay

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.qualeza.fast.module_lib.util.toast.ToastUtil
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest

/**
 * 调用支付宝支付
 */
object AlipayHelper {

   fun isInstalled(ctx: Context): Boolean {
        // install check
        var intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("alipays://platformapi/startApp")
        )
        val componentName = intent.resolveActivity(ctx.packageManager)
        if (componentName == null) {
            return false
        }

        return true
    }

    fun pay(context: Context, type: Int, requestData: String) {

        val alipayOrder = UnifyPayRequest()
        // Type 1 selects channel "01"; any other value, including 0 or negative, selects "02".
        alipayOrder.payChannel = if (type == 1) {
            "01"
        } else {
            "02"
        }
        alipayOrder.payData = requestData

        if (AlipayHelper.isInstalled(context)) {
            UnifyPayPlugin.getInstance(context).sendPayRequest(alipayOrder)
        } else {
            ToastUtil.show("您尚未安装支付宝客户端")
        }
    }
}

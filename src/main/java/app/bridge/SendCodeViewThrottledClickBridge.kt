/*
 * Lets the throttling advice proceed into the send-code click handling by passing the saved
 * listener, view and join point to the static send handler.
 */
package app.bridge

import android.view.View
import com.qualeza.fast.module_res.widget.SendCodeView
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import org.aspectj.runtime.internal.AroundClosure

// 环绕通知闭包：用保存的参数调用原始的点击处理
class SendCodeViewThrottledClickBridge(bridgeArgs: Array<Any>) : AroundClosure(bridgeArgs) {
    /**
     * The key and algorithm exceptions declared by the send handler pass through unchanged to
     * whoever proceeds the closure.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    override fun run(args: Array<Any?>): Any? {
        val args = this.state
        // Uses the saved state arguments, not the parameter: listener, view, join point in order.
        SendCodeView.ThrottledClickListener.performSendAdvice(
            args[0] as SendCodeView.ThrottledClickListener,
            args[1] as View,
            args[2] as org.aspectj.lang.JoinPoint
        )
        // The handler returns nothing, so the proceed call yields null.
        return null
    }
}

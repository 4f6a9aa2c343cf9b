/*
 * Lets a presenter show a text message on its screen.
 */
package app.personal.coupon

interface CouponMessageView {
    /**
     * 显示信息
     */
    fun showMessage(message: String)
}

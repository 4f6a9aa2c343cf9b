/*
 * Defines the callbacks a captcha screen implements to show a message or respond to success.
 */
package app.user.captcha

interface CaptchaView {

  fun showMessage(message: String)

  fun onSuccess()
}

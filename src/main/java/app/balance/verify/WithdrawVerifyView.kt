/*
 * Defines the callbacks a withdrawal verification screen implements to show a message or respond
 * to success.
 */
package app.balance.verify

interface WithdrawVerifyView {

  fun showMessage(message: String)

  fun onSuccess()
}
